/*
 * Groups two holders that register MainViewModel under a string key: an abstract binding exposing
 * it as a ViewModel, and a key supplier.
 */
package com.quatezo.skull.wallpaper.ui.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.main.MainViewModel";
    }
  }
}
