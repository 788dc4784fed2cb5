/*
 * Declares the single entry point that fills a MusicFragment's injected fields.
 */
package com.quatezo.skull.wallpaper.ui.music;

public interface MusicFragment_GeneratedInjector {
  void injectMusicFragment(MusicFragment musicFragment);
}
