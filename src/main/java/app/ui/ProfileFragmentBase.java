/*
 * Gives ProfileFragment Hilt injection through a FragmentComponentManager. Attaching wraps the
 * host context and then injects a single time. getContext and layout inflation supply that
 * wrapper, so callers and inflated views use the fragment's component. The manager is created
 * lazily under a lock, and the injected flag keeps a repeated attach from injecting twice.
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

import nl.ralrotia.loyalty.ui.main.ProfileFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ProfileFragmentBase extends AppBarFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ProfileFragmentBase(int contentLayoutId) {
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
        // A wrapper from an earlier attach has to belong to the same activity; if it belongs to
        // another, the state check fails instead of keeping the old host.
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
        // Views inflated through this inflater see the wrapped context, and through it the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field makes the first unlocked read safe, and the
        // second check under the lock prevents a duplicate manager.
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
            // Because the flag is set before the call, a failing injection is not retried; the
            // casts require this object to be a ProfileFragment and the component to implement
            // ProfileFragmentInjector.
            this.injected = true;
            ((ProfileFragmentInjector) generatedComponent()).inject((ProfileFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and no wrapper, as before attach, this gives null; once a wrapper
        // has been made, it is returned even after the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
