/*
 * Supplies the MusicViewModel key string through the Provider interface, with get delegating to a
 * static provide that null-checks KeyModule's value.
 */
package com.quatezo.skull.wallpaper.ui.music;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MusicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created by the holder class's static initializer on first use;
    // this works because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with NullPointerException if the key is ever null, rather than handing null on.
    return Preconditions.checkNotNullFromProvides(MusicViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final MusicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
