/*
 * Contract the component implements to inject a WebFragment's fields.
 */
package com.quatezo.skull.wallpaper.ui.web;

public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
