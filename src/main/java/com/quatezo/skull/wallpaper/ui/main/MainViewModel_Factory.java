/*
 * Builds a MainViewModel on demand: get pulls a ConfigRepository from its provider and passes it
 * to newInstance, which calls the constructor.
 */
package com.quatezo.skull.wallpaper.ui.main;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Provider<MainViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public MainViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // A new view model is built on every get call, since nothing is cached here.
    return newInstance(configRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new MainViewModel_Factory(configRepositoryProvider);
  }

  public static MainViewModel newInstance(ConfigRepository configRepository) {
    return new MainViewModel(configRepository);
  }
}
