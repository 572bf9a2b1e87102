/*
 * Base class for the delete-account fragment that follows the Hilt fragment pattern. It routes the
 * fragment's context and inflater through a FragmentComponentManager wrapper and creates the
 * component manager lazily. On the first attach it passes itself to the generated component, cast
 * to DeleteAccountCallback. The concrete subclass must be a DeleteAccountFragment, or the cast in
 * inject() fails.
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

import nl.ralrotia.loyalty.ui.main.DeleteAccountFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DeleteAccountFragmentBase extends AppBarFragment
        implements GeneratedComponentManager {

    /**
     * Read without the lock on the fast path; volatile makes that read safe after the synchronized
     * creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    public final void initContextWrapper() {
        // Wraps whatever super.getContext() returns at first call, then reuses that wrapper for
        // the fragment's lifetime.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper means this is the first attach. Otherwise the existing wrapper must
        // resolve to this same activity, or the state check throws.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Null is returned only when neither a framework context nor a wrapper exists, so callers
        // see the wrapper rather than the raw context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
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
        // Views inflated by this fragment get a context tied to the fragment's component instead
        // of the plain activity context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public void inject() {
        // Guards against double injection when both onAttach overloads run for one attach.
        if (!injected) {
            injected = true;

            // Injects this fragment once through the generated component
            ((DeleteAccountCallback) generatedComponent()).onDeleteAccount((DeleteAccountFragment) this);
        }
    }

    public DeleteAccountFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
