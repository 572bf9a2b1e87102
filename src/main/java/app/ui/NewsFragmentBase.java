/*
 * Gives NewsFragment Hilt injection through a FragmentComponentManager. Attaching first wraps the
 * host context and then injects once. getContext and layout inflation return that wrapper, so
 * callers and inflated views reach the fragment's component. The manager is built lazily under a
 * lock, and the injected flag stops a second attach from injecting again.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import nl.ralrotia.loyalty.ui.main.NewsFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class NewsFragmentBase extends AppBarFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public NewsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If an earlier attach already created a wrapper, its activity must be the one now
        // attaching; a different activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapped context, so they resolve dependencies from this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read outside the lock skips locking once the manager exists, and the check
        // repeated inside the lock means only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set first, so an exception thrown while injecting is not retried later;
            // the casts require this object to be a NewsFragment and the component to implement
            // NewsFragmentCallback.
            this.injected = true;
            ((NewsFragmentCallback) generatedComponent()).accept((NewsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // This returns null only while there is neither a host context nor a wrapper; after that,
        // the wrapper is returned, even if the host context has since gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
