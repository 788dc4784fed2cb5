/*
 * Fills MainActivity's configRepository field: each injectMembers call asks the provider for a
 * ConfigRepository and writes it straight onto the instance, so the field holds a value only after
 * injection has run.
 */
package com.quatezo.skull.wallpaper.ui.main;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public MainActivity_MembersInjector(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new MainActivity_MembersInjector(configRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * Static so the same assignment can run without an injector instance; it performs no null check
   * on either argument.
   */
  public static void injectConfigRepository(MainActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
