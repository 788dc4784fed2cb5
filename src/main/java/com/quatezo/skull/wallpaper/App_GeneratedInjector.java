package com.quatezo.skull.wallpaper;

/**
 * Hilt_App.onCreate casts the singleton component to this type to fill App's fields.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
