package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import nl.ralrotia.loyalty.ui.main.MoreFragment;

/**
 * Hilt base class for MoreFragment; inject casts this to MoreFragment, so only that class may
 * extend it.
 */
public abstract class MoreFragmentBase extends AppBarFragment implements o8.b_2 {
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MoreFragmentBase(int i) {
        super(i);
    }

    /**
     * The wrapper is built once from the first base context and is reused from then on.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.p(), this);
        }
    }

    @Override
    public void P(Activity activity) {
        this.J = true;
        // If a wrapper already exists, it must belong to this same activity; attaching to a
        // different one fails the check.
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
        LayoutInflater inflater = super.X(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object h() {
        // Double-checked locking, which relies on the field being volatile so other threads only
        // see a fully built manager.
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
        if (!this.injected) {
            // The flag is set first, so the two attach paths inject only once and a throwing
            // injection is never retried.
            this.injected = true;
            ((MoreFragmentInjector) h()).injectMore((MoreFragment) this);
        }
    }

    @Override
    public Context p() {
        // Returns null only before any context exists; once a wrapper exists it is returned even
        // with no base context.
        if (super.p() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
