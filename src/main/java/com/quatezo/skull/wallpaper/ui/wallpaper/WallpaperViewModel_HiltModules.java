/*
 * Holds the two modules for WallpaperViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the key.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper;

import androidx.lifecycle.ViewModel;

public final class WallpaperViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private WallpaperViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WallpaperViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperViewModel";
    }
  }
}
