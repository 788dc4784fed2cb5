/*
 * Builds SplashViewModel instances from two providers. On every get() call, the config repository
 * and then the log repository are requested and passed to newInstance, which calls the constructor
 * directly. The constructor and create only store the providers, so dependencies are resolved at
 * get() time and not when the factory is made.
 */
package com.quatezo.skull.wallpaper.ui.splash;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;
import com.quatezo.skull.wallpaper.repositories.LogRepository;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Provider<SplashViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public SplashViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(configRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new SplashViewModel_Factory(configRepositoryProvider, logRepositoryProvider);
  }

  public static SplashViewModel newInstance(ConfigRepository configRepository,
      LogRepository logRepository) {
    return new SplashViewModel(configRepository, logRepository);
  }
}
