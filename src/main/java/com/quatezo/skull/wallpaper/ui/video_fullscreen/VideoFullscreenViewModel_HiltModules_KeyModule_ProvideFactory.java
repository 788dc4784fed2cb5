/*
 * Exposes KeyModule's view model key as a Provider<String>. Both get and the static provide return
 * the class-name string after a null check, and create hands out one shared instance instead of
 * building new factories.
 */
package com.quatezo.skull.wallpaper.ui.video_fullscreen;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key fails here at once with NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(VideoFullscreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, and JVM class
   * initialization makes sure only one is created, even with concurrent callers.
   */
  public static final class InstanceHolder {
    private static final VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
