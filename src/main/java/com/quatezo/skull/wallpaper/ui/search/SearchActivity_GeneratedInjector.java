/*
 * Declares the member-injection call used to inject dependencies into a SearchActivity.
 */
package com.quatezo.skull.wallpaper.ui.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
