package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import nl.ralrotia.loyalty.ui.main.ProfileFragment;

/**
 * Hilt base class for ProfileFragment; inject casts this to ProfileFragment, so only that class
 * may extend it.
 */
public abstract class ProfileFragmentBase extends AppBarFragment implements o8.b_2 {
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ProfileFragmentBase(int i) {
        super(i);
    }

    /**
     * The wrapper is built lazily from the first base context and is kept afterward.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.p(), this);
        }
    }

    @Override
    public void P(Activity activity) {
        this.J = true;
        // A wrapper created earlier must belong to this activity; attaching to another activity
        // fails the check.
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
        // Inflation goes through a fragment wrapper so that inflated views see the Hilt context.
        LayoutInflater inflater = super.X(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object h() {
        // Double-checked locking, which depends on the volatile field so no thread sees a
        // half-built manager.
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
        // The flag is set before injecting, so both lifecycle paths inject once at most, even if
        // injection throws.
        if (!this.injected) {
            this.injected = true;
            ((ProfileFragmentInjector) h()).inject((ProfileFragment) this);
        }
    }

    @Override
    public Context p() {
        // Returns null only if there is neither a base context nor a wrapper; otherwise the
        // wrapper is returned.
        if (super.p() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
