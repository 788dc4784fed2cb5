/*
 * Declares the member-injection call that Hilt_PageFragment.inject reaches by casting its
 * component to this type.
 */
package com.quatezo.skull.wallpaper.ui.page;

public interface PageFragment_GeneratedInjector {
  void injectPageFragment(PageFragment pageFragment);
}
