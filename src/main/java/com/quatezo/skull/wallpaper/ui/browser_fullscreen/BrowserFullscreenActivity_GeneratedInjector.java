/*
 * Contract the activity component implements to inject the members of a BrowserFullscreenActivity.
 */
package com.quatezo.skull.wallpaper.ui.browser_fullscreen;

public interface BrowserFullscreenActivity_GeneratedInjector {
  void injectBrowserFullscreenActivity(BrowserFullscreenActivity browserFullscreenActivity);
}
