/*
 * Hilt plumbing for the mailing screen. Attach builds a context wrapper and then injects through
 * the component, which comes from a lazily created FragmentComponentManager. getContext and the
 * layout inflater both hand out contexts wrapped with this fragment. Both onAttach overloads share
 * initContextWrapper and inject, so whichever runs first does the work and later calls find it
 * done.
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

import nl.ralrotia.loyalty.ui.main.MailingFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Hilt base for the mailing screen: it builds the component lazily, wraps the context, and injects
 * once on first attach.
 */
public abstract class MailingFragmentBase extends AppBarFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from super.getContext on the first attach and then kept; getContext returns this
     * object rather than the base context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Stays true even if the injection call throws, so a failed injection is never retried.
     */
    public boolean injected = false;
    /**
     * Null until the first generatedComponent call; after that, every call goes through this one
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Dedicated monitor used only to create componentManager, separate from the fragment object
     * itself.
     */
    public final Object componentLock = new Object();

    /**
     * contentLayoutId is passed unchanged to AppBarFragment.
     */
    public MailingFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field means at most one manager is created and
        // every later reader sees it fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Created once and then reused for the life of the fragment.
        if (contextWrapper == null) {
            // super.getContext is used because this class's own getContext would call back into
            // initContextWrapper.
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is read before initContextWrapper runs, so the check compares the activity
        // with the wrapper from an earlier attach, and on a first attach it is null.
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds on a first attach, or on a new attach to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the Activity overload, this one makes no check against a previous activity.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A new wrapper is made around the base inflater on every call; contextWrapper is not
        // reused here.
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapped so that views inflated here see the fragment's wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    /**
     * Injection calls showMailing on the component after casting it to MailingCallback. A
     * component of another type throws ClassCastException after injected is already true.
     */
    public void inject() {
        // Both onAttach overloads reach here; the flag makes injection run only once.
        if (!injected) {
            // The cast requires the concrete subclass to be MailingFragment; any other subclass
            // throws ClassCastException.
            injected = true;
            ((MailingCallback) generatedComponent()).showMailing((MailingFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null only before the first attach; once the wrapper exists it is returned, even after
        // detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        // Builds the wrapper here if it is still missing but a base context now exists.
        initContextWrapper();
        return contextWrapper;
    }
}
