/*
 * Exposes the PageViewModel key string as a Provider. get and the static provide both read
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which fails on null.
 * create always returns the single instance held by InstanceHolder, built when that nested class
 * first loads.
 */
package com.quatezo.skull.wallpaper.ui.page;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PageViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final PageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
