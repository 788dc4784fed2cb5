/*
 * Holds two module shapes for SearchViewModel: BindsModule maps it to ViewModel, and KeyModule
 * supplies its fully qualified class name as the string key.
 */
package com.quatezo.skull.wallpaper.ui.search;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.search.SearchViewModel";
    }
  }
}
