/*
 * Holds two modules that cannot be instantiated. KeyModule returns BrowserFullscreenViewModel's
 * fully qualified class name as a key, and BindsModule binds that view model as a plain ViewModel.
 */
package com.quatezo.skull.wallpaper.ui.browser_fullscreen;

import androidx.lifecycle.ViewModel;

public final class BrowserFullscreenViewModel_HiltModules {
  private BrowserFullscreenViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BrowserFullscreenViewModel vm);
  }
}
