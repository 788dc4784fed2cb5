/*
 * Supplies ConfigRepository instances to the dependency graph. Each get() pulls a Context from the
 * stored provider and passes it to newInstance, which constructs a new repository; create() only
 * wraps the provider.
 */
package com.quatezo.skull.wallpaper.repositories;

import android.content.Context;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Provider<ConfigRepository> {
  private final Provider<Context> contextProvider;

  public ConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ConfigRepository_Factory create(Provider<Context> contextProvider) {
    return new ConfigRepository_Factory(contextProvider);
  }

  public static ConfigRepository newInstance(Context context) {
    return new ConfigRepository(context);
  }
}
