/*
 * Builds SearchRepository objects that need both a Context and a ConfigRepository. The two
 * providers are stored at construction and read again on each get(), which hands their values to
 * newInstance.
 */
package com.quatezo.skull.wallpaper.repositories;

import android.content.Context;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Provider<SearchRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public SearchRepository_Factory(Provider<Context> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    // The Context is resolved before the ConfigRepository, and both go to newInstance in the order
    // its signature requires.
    return newInstance(contextProvider.get(), configRepositoryProvider.get());
  }

  public static SearchRepository_Factory create(Provider<Context> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new SearchRepository_Factory(contextProvider, configRepositoryProvider);
  }

  public static SearchRepository newInstance(Context context, ConfigRepository configRepository) {
    return new SearchRepository(context, configRepository);
  }
}
