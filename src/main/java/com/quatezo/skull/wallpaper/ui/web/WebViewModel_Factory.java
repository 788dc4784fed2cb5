/*
 * Supplies WebViewModel instances for injection from a SavedStateHandle provider and a
 * ConfigRepository provider. get pulls one value from each and passes them through newInstance to
 * the constructor, and the static create and newInstance methods work without a factory instance.
 */
package com.quatezo.skull.wallpaper.ui.web;

import androidx.lifecycle.SavedStateHandle;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Provider<WebViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public WebViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // The argument order must match WebViewModel's constructor: saved state first, then the
    // repository. A new view model is built on each call.
    return newInstance(savedStateHandleProvider.get(), configRepositoryProvider.get());
  }

  public static WebViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new WebViewModel_Factory(savedStateHandleProvider, configRepositoryProvider);
  }

  public static WebViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigRepository configRepository) {
    return new WebViewModel(savedStateHandle, configRepository);
  }
}
