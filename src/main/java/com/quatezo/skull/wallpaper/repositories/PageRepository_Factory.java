/*
 * Builds PageRepository objects from a ConfigRepository provider. get() resolves the
 * ConfigRepository first and then calls newInstance, so every call yields a new PageRepository.
 * Whether the ConfigRepository is shared depends on the provider passed to create().
 */
package com.quatezo.skull.wallpaper.repositories;

import javax.inject.Provider;

public final class PageRepository_Factory implements Provider<PageRepository> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public PageRepository_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PageRepository get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static PageRepository_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new PageRepository_Factory(configRepositoryProvider);
  }

  public static PageRepository newInstance(ConfigRepository configRepository) {
    return new PageRepository(configRepository);
  }
}
