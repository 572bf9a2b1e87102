/*
 * Base fragment that sets up Hilt injection for VoucherFragment. It wraps the host context on
 * attach, injects once through a fragment component created on first use, and hands out the
 * wrapped context from getContext and layout inflation. Anything injected is available only after
 * onAttach.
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

import nl.ralrotia.loyalty.ui.main.VoucherFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class VoucherHiltBase extends AppBarFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Flipped before injecting, so repeated attach calls or both onAttach overloads still inject
     * only once.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    public VoucherHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void inject() {
        // Needs this object to be a VoucherFragment and the component to implement
        // VoucherCallback, or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((VoucherCallback) this.generatedComponent()).accept((VoucherFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null until first attach. Afterwards the cached wrapper is returned even if the
        // underlying context has been cleared.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        this.initContextWrapper();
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
        // Re-attaching to a different activity fails this check, since the wrapper from the first
        // attach is kept.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts inflated by this fragment get the Hilt-wrapped context instead of the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the lock ensure only one component manager is created, even when
        // several threads call this at once.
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
