/*
 * Builds a MusicViewModel from three providers: each get pulls a SavedStateHandle, a
 * MusicRepository and a ConfigRepository, then passes them to newInstance, which calls the
 * constructor in that argument order. The constructor and create only store the providers, so no
 * dependency is fetched until get runs.
 */
package com.quatezo.skull.wallpaper.ui.music;

import androidx.lifecycle.SavedStateHandle;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;
import com.quatezo.skull.wallpaper.repositories.MusicRepository;

import javax.inject.Provider;

public final class MusicViewModel_Factory implements Provider<MusicViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public MusicViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public MusicViewModel get() {
    // Every call fetches all three values anew and builds a new view model; the argument order
    // must match the MusicViewModel constructor.
    return newInstance(savedStateHandleProvider.get(), musicRepositoryProvider.get(), configRepositoryProvider.get());
  }

  public static MusicViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new MusicViewModel_Factory(savedStateHandleProvider, musicRepositoryProvider, configRepositoryProvider);
  }

  /**
   * Static so a caller already holding the three values can build the view model without a
   * factory.
   */
  public static MusicViewModel newInstance(SavedStateHandle savedStateHandle,
      MusicRepository musicRepository, ConfigRepository configRepository) {
    return new MusicViewModel(savedStateHandle, musicRepository, configRepository);
  }
}
