/*
 * Contract the component implements to inject a WallpaperFragment's fields.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper;

public interface WallpaperFragment_GeneratedInjector {
  void injectWallpaperFragment(WallpaperFragment wallpaperFragment);
}
