/*
 * Constructs BrowserFullscreenViewModel instances from a SavedStateHandle and a ConfigRepository.
 * Both providers are held from construction. get() resolves them and calls newInstance, which
 * produces a new view model on each call. newInstance can also be called directly when both values
 * are already at hand.
 */
package com.quatezo.skull.wallpaper.ui.browser_fullscreen;

import androidx.lifecycle.SavedStateHandle;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;

import javax.inject.Provider;

public final class BrowserFullscreenViewModel_Factory implements Provider<BrowserFullscreenViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public BrowserFullscreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public BrowserFullscreenViewModel get() {
    // The handle is resolved before the repository, which matches the order of newInstance's
    // parameters; swapping them would not compile because the types differ.
    return newInstance(savedStateHandleProvider.get(), configRepositoryProvider.get());
  }

  public static BrowserFullscreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new BrowserFullscreenViewModel_Factory(savedStateHandleProvider, configRepositoryProvider);
  }

  public static BrowserFullscreenViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigRepository configRepository) {
    return new BrowserFullscreenViewModel(savedStateHandle, configRepository);
  }
}
