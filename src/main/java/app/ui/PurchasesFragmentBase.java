package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import nl.ralrotia.loyalty.ui.main.PurchasesFragment;

/**
 * Hilt base class for PurchasesFragment; inject casts this to PurchasesFragment, so only that
 * class may extend it.
 */
public abstract class PurchasesFragmentBase extends AppBarFragment implements o8.b_2 {
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public PurchasesFragmentBase(int i) {
        super(i);
    }

    /**
     * Created once from the first base context; later calls keep that same wrapper.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.p(), this);
        }
    }

    @Override
    public void P(Activity activity) {
        this.J = true;
        // An existing wrapper must belong to the attaching activity; any other activity fails this
        // check.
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
        // Views inflated through this inflater get the fragment wrapper as their context.
        LayoutInflater inflater = super.X(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object h() {
        // Double-checked locking, which relies on the volatile field so the manager is only seen
        // fully built.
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
        // The flag is set first, so repeated attach calls inject only once and a failed injection
        // is not rerun.
        if (!this.injected) {
            this.injected = true;
            ((PurchasesFragmentInjector) h()).inject((PurchasesFragment) this);
        }
    }

    @Override
    public Context p() {
        // Returns null only before any context exists; once the wrapper is made it is always
        // returned.
        if (super.p() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
