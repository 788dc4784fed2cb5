package com.quatezo.skull.wallpaper.ui.wallpaper;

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

/**
 * Base class for {@link WallpaperFragment} that sets up its Hilt component and injects it.
 */
public abstract class Hilt_WallpaperFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Lazily created manager of this fragment's component.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock for getting/creating the component manager to make sure only one is created.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Flag that allows injection to only run once.
   */
  private boolean injected = false;

  /** Default constructor for a Fragment. */
  public Hilt_WallpaperFragment() {
    super();
  }

  /**
   * Constructor for subclasses to pass in their layout identifier.
   *
   * @see Fragment#Fragment(int)
   */
  public Hilt_WallpaperFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The component comes from the lazily created manager, so the first call also creates that
   * manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManagerInternal()
            .generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /** Retrieves the component manager for this fragment, creating it on first use. */
  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private ContextWrapper componentContext;

  /**
   * When {@code true}, {@link #getContext()} returns the component context even if the
   * fragment's own context is null.
   */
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
    // Both onAttach overloads initialise and inject. The null check in initializeComponentContext
    // and the injected flag turn repeats into no-ops.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(),
              this);
      // The flag is computed once, together with the wrapper, from the context present at that
      // moment.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Return null if the fragment has no context and disableGetContextFix is false.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached with a null super context only when the flag is set. The wrapper from an earlier
    // attach is then returned, or one is built now.
    initializeComponentContext();
    return componentContext;
  }

  @Override

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapping this fragment, not just the
    // host's context.
    return layoutInflater
            .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater,
                    this));
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so if injection throws, a later attach will not retry
      // it.
      injected = true;
      ((WallpaperFragment_GeneratedInjector) generatedComponent())
              .injectWallpaperFragment((WallpaperFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }
}
