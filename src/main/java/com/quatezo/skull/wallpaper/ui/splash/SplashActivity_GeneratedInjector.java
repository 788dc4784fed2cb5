/*
 * Declares the member-injection call used to inject dependencies into a SplashActivity.
 */
package com.quatezo.skull.wallpaper.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
