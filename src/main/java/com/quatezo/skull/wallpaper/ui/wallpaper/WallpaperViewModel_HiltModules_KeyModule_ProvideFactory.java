/*
 * Wraps KeyModule's WallpaperViewModel key in a Provider<String>. get and provide return the
 * checked class-name string, and create always returns the same holder instance.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallpaperViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WallpaperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key fails here at once with NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(WallpaperViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when create first loads this class, and JVM class
   * initialization makes that happen once.
   */
  public static final class InstanceHolder {
    private static final WallpaperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallpaperViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
