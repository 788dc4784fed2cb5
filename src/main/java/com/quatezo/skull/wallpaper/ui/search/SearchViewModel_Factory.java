/*
 * Builds SearchViewModel instances from three providers. On every get() call, each provider is
 * asked for a value in constructor order (config repository, search repository, log repository),
 * and the values go to newInstance, which calls the constructor directly. The constructor and
 * create only store the providers without calling them, so whether a repository is shared between
 * view models depends on how its provider was bound.
 */
package com.quatezo.skull.wallpaper.ui.search;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;
import com.quatezo.skull.wallpaper.repositories.LogRepository;
import com.quatezo.skull.wallpaper.repositories.SearchRepository;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Provider<SearchViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public SearchViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(configRepositoryProvider.get(), searchRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new SearchViewModel_Factory(configRepositoryProvider, searchRepositoryProvider, logRepositoryProvider);
  }

  public static SearchViewModel newInstance(ConfigRepository configRepository,
      SearchRepository searchRepository, LogRepository logRepository) {
    return new SearchViewModel(configRepository, searchRepository, logRepository);
  }
}
