/*
 * Builds WallpaperRepository objects the same way the page repository factory does. create()
 * stores the provider, and get() resolves it on every call before newInstance constructs the
 * repository. Callers that already hold a ConfigRepository can call newInstance directly.
 */
package com.quatezo.skull.wallpaper.repositories;

import javax.inject.Provider;

public final class WallpaperRepository_Factory implements Provider<WallpaperRepository> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public WallpaperRepository_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public WallpaperRepository get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static WallpaperRepository_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new WallpaperRepository_Factory(configRepositoryProvider);
  }

  public static WallpaperRepository newInstance(ConfigRepository configRepository) {
    return new WallpaperRepository(configRepository);
  }
}
