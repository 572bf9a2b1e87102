/*
 * Gives LocationsFragment the same base as EditProfileFragmentBase: a Hilt context wrapper, a
 * manager created lazily under a lock, and injection run once on attach. Here injection goes
 * through LocationsCallback.accept. The wrapper is built before injection, and getContext and the
 * layout inflater both use the wrapper.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import nl.ralrotia.loyalty.ui.main.LocationsFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class LocationsFragmentBase extends AppBarFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created from the host context on the first call only and reused after that.
     */
    public final void initContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach is allowed only when the existing wrapper resolves to this same
        // Activity; a null wrapper marks the first attach.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context, not the bare one from the parent inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second check under componentLock means at most one manager is
        // ever created, even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public LocationsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Injects the fragment's dependencies only once
    public void injectFragment() {
        // Both attach overloads call this method; the flag, set before the cast, lets only the
        // first call inject. The cast fails unless the component implements LocationsCallback.
        if (!injected) {
            injected = true;
            ((LocationsCallback) generatedComponent()).accept((LocationsFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Gives null only before any attach; after that it always returns the wrapper.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }
}
