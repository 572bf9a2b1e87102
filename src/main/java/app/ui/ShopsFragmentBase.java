/*
 * Hilt base fragment that sets up dependency injection. It keeps one context wrapper, creates its
 * component manager lazily and injects on the first attach. onAttach builds the wrapper and then
 * injects; afterwards getContext and onGetLayoutInflater hand out contexts wrapped with this
 * fragment. The injected flag and the locked manager creation keep both steps to once per
 * instance.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base fragment that injects itself as a ShopsFragment. Any other subclass fails with
 * ClassCastException on injection.
 */
public abstract class ShopsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Filled on the first attach from super.getContext and kept after that; getContext returns it
     * instead of the base context.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only for creating componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Stays true once set, even if the injection call fails, so injection is never retried.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext is used because this class's getContext would call back into
            // initContextWrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is read before initContextWrapper runs, so on a first attach it is null and
        // the check passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails here, because the kept wrapper still refers
        // to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // A fresh wrapper is built around the base inflater on every call; contextWrapper is not
        // reused.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped with this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates the manager only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * The component is cast to ComponentInjector, and any other type throws ClassCastException
     * after injected is already true.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            // Setting the flag first stops a repeated onAttach from injecting twice.
            this.injected = true;
            ((ComponentInjector) generatedComponent()).injectComponent((ShopsFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the Activity overload, this one makes no check against an earlier activity.
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads may run for one attach, and the injected flag limits injection
        // to once.
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null only before attach when no wrapper exists yet. Afterwards it always returns
        // the wrapper.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        // Builds the wrapper here if it is still missing but a base context is now available.
        initContextWrapper();
        return this.contextWrapper;
    }
}
