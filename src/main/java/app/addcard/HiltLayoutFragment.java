/*
 * Base fragment that adds Hilt injection to a layout-backed fragment. The constructor passes the
 * layout ID to Fragment, which inflates it by default. Both onAttach variants build the cached
 * context wrapper and then inject the instance once, cast to BarcodeFragment, through a component
 * manager that is created lazily under a lock. getContext and onGetLayoutInflater supply
 * Hilt-wrapped contexts to callers and to inflated views.
 */
package app.addcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltLayoutFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check in generatedComponent observes a manager fully created by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set ahead of the inject call, so repeated onAttach calls inject at most once per instance.
     */
    public boolean injected = false;

    public HiltLayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so concurrent first callers end up sharing one
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((BarcodeFragmentInjector) generatedComponent()).inject((BarcodeFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when no wrapper exists yet; later it requires the same activity,
        // otherwise it throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
                == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContextWrapper();
        // Inject if Fragment's parent is a generated component.
        injectOnce();
    }

    public ContextWrapper contextWrapper;

    public final void initContextWrapper() {
        // Created only once, so getContext() and the inflater keep using one wrapper for this fragment's
        // lifetime.
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context anew instead of using contextWrapper.
        return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // After the wrapper has been created it keeps being returned, even once super.getContext()
        // becomes null on detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
