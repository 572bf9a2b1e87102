/*
 * Base fragment that connects its subclass to Hilt and inflates the layout ID passed to the
 * constructor. Each onAttach variant builds the cached context wrapper and then injects the
 * instance once, cast to ManualCardFragment, through a lazily created component manager.
 * getContext returns that wrapper, and onGetLayoutInflater wraps each inflater so inflated views
 * can reach the fragment's component.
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

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, paired with the lock below, so generatedComponent creates exactly one manager even
     * when called from several threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flipped before inject runs; later attaches do not inject again, and nothing resets it.
     */
    public boolean injected = false;

    public HiltFragment(int contentLayoutId) {
        // Fragment inflates this layout ID in its default onCreateView.
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check under the lock stops a thread that waited on the lock from
                // replacing a manager created meanwhile.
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
            ((ManualCardFragmentInjector) generatedComponent()).inject((ManualCardFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when the fragment is attached again to a different activity
        // than the one the cached wrapper came from.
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
        // Built only once, so later getContext() calls and inflaters share the same wrapper.
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created per inflater call rather than reusing contextWrapper.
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
        // Once the wrapper exists it is still returned after detach, when super.getContext() is
        // null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
