/*
 * Gives PageFragment its Hilt wiring: on attach it wraps the host context with
 * FragmentComponentManager and injects members once, through a component that the manager builds.
 * getContext returns that one wrapper from then on, and onGetLayoutInflater gives inflated views a
 * fragment-tied wrapper of their own. The manager is created lazily, the first time inject or
 * generatedComponent needs it, and ViewModel creation goes through Hilt's fragment factory, which
 * wraps the superclass factory.
 */
package com.quatezo.skull.wallpaper.ui.page;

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

public abstract class Hilt_PageFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Set by the first initializeComponentContext call and never replaced, so a later attach to a
     * different activity is caught by the check in onAttach(Activity).
     */
    private ContextWrapper componentContext;

    /**
     * Stays false until the first initialization, so getContext called before attach returns null
     * rather than building a wrapper.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile, so the unsynchronized read in getComponentManager sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * The superclass onAttach(Context) may itself call onAttach(Activity), so both overloads can
     * reach inject during one attach; this flag limits injection to a single pass.
     */
    private boolean injected = false;

    public Hilt_PageFragment() {
    }

    public Hilt_PageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager of this fragment.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public Context getContext() {
        // Without the fix, a detached fragment reports no context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();

        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The check passes on first attach, while componentContext is still null, or when the
        // wrapper resolves to this same activity; any other activity fails it.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        initializeComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on each call, so views inflated from this inflater get a context
        // tied to this fragment rather than only to the activity.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Injects the members of this fragment once.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before the injector runs, and the cast requires the runtime class to
            // be PageFragment.
            injected = true;
            ((PageFragment_GeneratedInjector) generatedComponent())
                    .injectPageFragment((PageFragment) this);
        }
    }

    /**
     * Returns the generated component of this fragment.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily created with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // createComponentManager is not final, so a subclass may supply its own
                    // manager; under the lock it runs at most once.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
