/*
 * Supplies VideoFullscreenViewModel instances to dependency injection. Each get call asks the held
 * provider for a ConfigRepository and passes it to the view model constructor through newInstance.
 * The static create and newInstance methods let a caller build the factory, or the view model
 * itself, without going through an instance.
 */
package com.quatezo.skull.wallpaper.ui.video_fullscreen;

import com.quatezo.skull.wallpaper.repositories.ConfigRepository;

import javax.inject.Provider;

public final class VideoFullscreenViewModel_Factory implements Provider<VideoFullscreenViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public VideoFullscreenViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public VideoFullscreenViewModel get() {
    // A new view model is built on every call, and nothing is cached here.
    return newInstance(configRepositoryProvider.get());
  }

  public static VideoFullscreenViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new VideoFullscreenViewModel_Factory(configRepositoryProvider);
  }

  public static VideoFullscreenViewModel newInstance(ConfigRepository configRepository) {
    return new VideoFullscreenViewModel(configRepository);
  }
}
