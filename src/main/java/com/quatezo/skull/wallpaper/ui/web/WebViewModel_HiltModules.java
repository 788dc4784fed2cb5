/*
 * Holds the two modules for WebViewModel: BindsModule exposes it as a ViewModel, and KeyModule
 * returns its class name as the key.
 */
package com.quatezo.skull.wallpaper.ui.web;

import androidx.lifecycle.ViewModel;

public final class WebViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private WebViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.web.WebViewModel";
    }
  }
}
