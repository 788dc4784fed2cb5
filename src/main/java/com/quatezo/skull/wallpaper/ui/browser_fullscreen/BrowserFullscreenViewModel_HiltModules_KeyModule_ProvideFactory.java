/*
 * Exposes the KeyModule class-name key as a Provider<String>. create() returns one shared instance
 * held in InstanceHolder. Both get() and provide() read the key again and fail through
 * checkNotNullFromProvides if the module returns null.
 */
package com.quatezo.skull.wallpaper.ui.browser_fullscreen;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BrowserFullscreenViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
