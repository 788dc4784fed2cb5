/*
 * Builds WallpaperViewModel instances for injection from three providers: a SavedStateHandle, a
 * ConfigRepository and a WallpaperRepository. Each get call fetches one value from each provider
 * and hands them to the constructor through newInstance. The static create and newInstance methods
 * are entry points that do not need a factory instance.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper;

import androidx.lifecycle.SavedStateHandle;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository;

import javax.inject.Provider;

public final class WallpaperViewModel_Factory implements Provider<WallpaperViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  public WallpaperViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
  }

  @Override
  public WallpaperViewModel get() {
    // Providers are queried in constructor parameter order, so this argument order must match
    // WallpaperViewModel's constructor. Each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), configRepositoryProvider.get(), wallpaperRepositoryProvider.get());
  }

  /**
   * Stores the three providers without calling them; values are fetched only later, in get.
   */
  public static WallpaperViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider) {
    return new WallpaperViewModel_Factory(savedStateHandleProvider, configRepositoryProvider, wallpaperRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies build the view model without any
   * providers.
   */
  public static WallpaperViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigRepository configRepository, WallpaperRepository wallpaperRepository) {
    return new WallpaperViewModel(savedStateHandle, configRepository, wallpaperRepository);
  }
}
