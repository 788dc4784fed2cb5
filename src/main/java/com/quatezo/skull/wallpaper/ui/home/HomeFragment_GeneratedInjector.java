/*
 * Contract the fragment component implements so that Hilt_HomeFragment can inject a HomeFragment.
 */
package com.quatezo.skull.wallpaper.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
