/*
 * Base fragment that hooks WebFragment into a Hilt fragment component. On attach, it wraps the
 * host context for this fragment and then injects WebFragment once through the component. The
 * component manager behind generatedComponent is created lazily under a lock. getContext and
 * onGetLayoutInflater return the wrapped context, and the default ViewModel factory is replaced
 * with Hilt's fragment factory.
 */
package com.quatezo.skull.wallpaper.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WebFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile, so a thread that reads a non-null value outside the lock also sees the fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run.
   */
  private boolean injected = false;

  public Hilt_WebFragment() {
    super();
  }

  public Hilt_WebFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal()
            .generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * Double-checked locking. The unlocked read skips the lock once the manager is set, and the
   * second check inside the lock stops two threads that both saw null from each creating a
   * manager.
   */
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * A subclass may override this to supply another manager; componentManagerInternal calls it at
   * most once.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before initializeComponentContext, so the context left by an earlier attach is
    // compared. On the first attach it is null and the check passes.
    // Fails if the fragment is re-attached to a different activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * The wrapper is made only on the first attach and then kept, which is why onAttach(Activity)
   * checks that a later activity matches it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(),
              this);
      // The flag is read from the fragment's own context at the same moment the wrapper is built,
      // and is not read again.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment has no context of its own, callers get null, as with a plain Fragment,
    // unless the fix flag is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater with a wrapped context, so that views inflated for this fragment get the
    // component-aware context.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater
            .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater,
                    this));
  }

  /**
   * Casts the component to WebFragment_GeneratedInjector and this to WebFragment, so a subclass
   * that is not a WebFragment throws ClassCastException here.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so later calls skip injection even if this one throws.
      injected = true;
      ((WebFragment_GeneratedInjector) generatedComponent())
              .injectWebFragment((WebFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the plain default factory, which is passed in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }
}
