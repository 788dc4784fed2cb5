/*
 * Declares the single entry point that fills a MainActivity's injected fields.
 */
package com.quatezo.skull.wallpaper.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
