/*
 * Holds two module shapes for PageViewModel: BindsModule maps it to ViewModel, and KeyModule
 * supplies its fully qualified class name as the string key.
 */
package com.quatezo.skull.wallpaper.ui.page;

import androidx.lifecycle.ViewModel;

public final class PageViewModel_HiltModules {
  private PageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.quatezo.skull.wallpaper.ui.page.PageViewModel";
    }
  }
}
