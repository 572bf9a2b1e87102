package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import nl.ralrotia.loyalty.ui.main.NewsFragment;

/**
 * Hilt base class for NewsFragment; inject casts this to NewsFragment, so only that class may
 * extend it.
 */
public abstract class NewsFragmentBase extends AppBarFragment implements o8.b_2 {
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public NewsFragmentBase(int i) {
        super(i);
    }

    /**
     * The wrapper is created from the first base context and is never replaced afterward.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.p(), this);
        }
    }

    @Override
    public void P(Activity activity) {
        this.J = true;
        // An existing wrapper must belong to the activity now attaching; a different activity
        // fails this check.
        c.f_2.l(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        // Views inflated through this inflater get the fragment-scoped wrapper as their context.
        LayoutInflater inflater = super.X(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object h() {
        // Double-checked locking, which relies on the field being volatile so the manager is
        // published fully built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.h();
    }

    public void inject() {
        // The flag is set before the callback, so repeated attach calls inject only once, even if
        // that injection throws.
        if (!this.injected) {
            this.injected = true;
            ((NewsFragmentCallback) h()).accept((NewsFragment) this);
        }
    }

    @Override
    public Context p() {
        // Returns null only before any context exists; after that the cached wrapper is returned.
        if (super.p() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
