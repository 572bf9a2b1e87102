/*
 * Gives PurchasesFragment Hilt injection through a FragmentComponentManager. An attach wraps the
 * host context and then injects once. getContext and layout inflation pass out that wrapper, so
 * callers and inflated views see the fragment's component. The manager is made lazily under a
 * lock, and the injected flag prevents a second injection when attach runs again.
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

import nl.ralrotia.loyalty.ui.main.PurchasesFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class PurchasesFragmentBase extends AppBarFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public PurchasesFragmentBase(int contentLayoutId) {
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
        // Any wrapper left from a previous attach must come from this same activity; a wrapper for
        // a different activity makes the state check fail.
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
        // Wrapping the inflater lets views inflated here resolve dependencies from this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field allows a lock-free check once the manager exists, and the repeated
        // check inside the lock ensures that two threads cannot each build one.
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
            // The flag is set before injecting, so a failure inside the call will not be retried
            // on a later attach; the casts require this object to be a PurchasesFragment and the
            // component to implement PurchasesFragmentInjector.
            this.injected = true;
            ((PurchasesFragmentInjector) generatedComponent()).inject((PurchasesFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // This returns null before attach, when there is no host context and no wrapper; once a
        // wrapper exists, it is handed back even after the host context has gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
