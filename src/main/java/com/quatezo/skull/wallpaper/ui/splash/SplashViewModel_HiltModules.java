/*
 * Holds two module shapes for SplashViewModel: BindsModule maps it to ViewModel, and KeyModule
 * supplies its fully qualified class name as the string key.
 */
package com.quatezo.skull.wallpaper.ui.splash;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.splash.SplashViewModel";
    }
  }
}
