/*
 * Base class that injects SearchService through Hilt. componentManager() creates the service
 * component manager lazily, and generatedComponent() reads the component from it. onCreate() runs
 * inject() before the LifecycleService super call, so the fields are set before that call runs.
 */
package com.quatezo.skull.wallpaper.services;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SearchService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field and the second null check inside the lock let only one manager be
    // created, even when threads race on the first call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SearchService_GeneratedInjector) generatedComponent()).injectSearchService((SearchService) this);
    }
  }
}
