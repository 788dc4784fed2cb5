/*
 * Builds PageViewModel instances from three providers. On every get() call, each provider is asked
 * for a value in constructor order (saved state handle, page repository, config repository), and
 * the values go to newInstance, which calls the constructor directly. The constructor and create
 * only store the providers without calling them, so whether a repository is shared between view
 * models depends on how its provider was bound.
 */
package com.quatezo.skull.wallpaper.ui.page;

import androidx.lifecycle.SavedStateHandle;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;
import com.quatezo.skull.wallpaper.repositories.PageRepository;

import javax.inject.Provider;

public final class PageViewModel_Factory implements Provider<PageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PageRepository> pageRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public PageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PageRepository> pageRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PageViewModel get() {
    return newInstance(savedStateHandleProvider.get(), pageRepositoryProvider.get(), configRepositoryProvider.get());
  }

  public static PageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PageRepository> pageRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new PageViewModel_Factory(savedStateHandleProvider, pageRepositoryProvider, configRepositoryProvider);
  }

  public static PageViewModel newInstance(SavedStateHandle savedStateHandle,
      PageRepository pageRepository, ConfigRepository configRepository) {
    return new PageViewModel(savedStateHandle, pageRepository, configRepository);
  }
}
