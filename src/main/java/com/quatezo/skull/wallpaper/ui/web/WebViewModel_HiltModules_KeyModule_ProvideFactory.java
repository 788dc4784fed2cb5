/*
 * Wraps KeyModule's WebViewModel key in a Provider<String>. get and provide return the
 * null-checked class name, and create returns one shared instance.
 */
package com.quatezo.skull.wallpaper.ui.web;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key fails here at once with NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built once, when create first loads this class.
   */
  public static final class InstanceHolder {
    private static final WebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
