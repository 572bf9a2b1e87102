/*
 * Base fragment that sets up Hilt injection for TransactionsFragment. On attach it wraps the host
 * context in a Hilt context wrapper and injects the fragment once, through a fragment component
 * created lazily. That wrapper is then returned from getContext and used for layout inflation.
 * Injected members are usable only after onAttach has run.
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

import nl.ralrotia.loyalty.ui.main.TransactionsFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class TransactionsHiltBase extends AppBarFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Set before injecting, so members are injected once even when both onAttach overloads or a
     * re-attach call inject.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    // Constructor
    public TransactionsHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void inject() {
        // The cast needs this object to be a TransactionsFragment and the component to implement
        // TransactionsFragmentInjector; otherwise it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((TransactionsFragmentInjector) this.generatedComponent()).injectTransactions((TransactionsFragment) this);
        }
    }

    // Context handling
    @Override
    public Context getContext() {
        // Null only before the first attach. Once built, the wrapper keeps being returned even
        // after the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A later attach must be to the same activity, because the wrapper built the first time is
        // kept.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment see the Hilt-wrapped context rather than the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Hilt component management
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock together make sure only one
        // component manager is created, even across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
