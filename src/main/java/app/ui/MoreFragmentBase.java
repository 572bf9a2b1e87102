/*
 * Gives MoreFragment Hilt injection through a FragmentComponentManager. On attach it wraps the
 * host context and then injects once. getContext and layout inflation hand out that wrapper, so
 * callers and inflated views see the fragment's component. The component manager is created lazily
 * under a lock, and the injected flag keeps repeated attach calls from injecting twice.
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

import nl.ralrotia.loyalty.ui.main.MoreFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class MoreFragmentBase extends AppBarFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MoreFragmentBase(int contentLayoutId) {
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
        // A wrapper left from an earlier attach must belong to this same activity; otherwise the
        // state check fails, because the wrapper was built from the old host.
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
        // Wrapping the inflater means views inflated for this fragment resolve against the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked creation: the volatile field lets the unlocked first read see a
        // fully built manager, and the second check inside the lock stops two threads from each
        // creating one.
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
            // The flag is set before the call, so a failure inside it is not retried on the next
            // attach; the casts require this object to be a MoreFragment and the component to
            // implement MoreFragmentInjector.
            this.injected = true;
            ((MoreFragmentInjector) generatedComponent()).injectMore((MoreFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no host context and no wrapper, this returns null; once a wrapper
        // exists, it keeps being returned even after the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
