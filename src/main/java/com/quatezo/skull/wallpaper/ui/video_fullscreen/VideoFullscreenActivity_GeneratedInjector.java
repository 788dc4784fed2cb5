/*
 * Contract the component implements to inject a VideoFullscreenActivity's fields.
 */
package com.quatezo.skull.wallpaper.ui.video_fullscreen;

public interface VideoFullscreenActivity_GeneratedInjector {
  void injectVideoFullscreenActivity(VideoFullscreenActivity videoFullscreenActivity);
}
