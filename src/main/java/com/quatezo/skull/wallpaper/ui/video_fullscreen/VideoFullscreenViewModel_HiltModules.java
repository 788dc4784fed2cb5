/*
 * Holds the two modules for VideoFullscreenViewModel: BindsModule maps the view model to the
 * ViewModel type, and KeyModule supplies its fully qualified class name as the lookup key.
 */
package com.quatezo.skull.wallpaper.ui.video_fullscreen;

import androidx.lifecycle.ViewModel;

public final class VideoFullscreenViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private VideoFullscreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VideoFullscreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel";
    }
  }
}
