/*
 * Groups two holders that register MusicViewModel under a string key: an abstract binding exposing
 * it as a ViewModel, and a key supplier.
 */
package com.quatezo.skull.wallpaper.ui.music;

import androidx.lifecycle.ViewModel;

public final class MusicViewModel_HiltModules {
  private MusicViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MusicViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.music.MusicViewModel";
    }
  }
}
