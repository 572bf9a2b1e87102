package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.function.Supplier;

import internal.Lambda;

import app.addcard.ActivityViewModelStores;

/**
 * Store supplier for the user view model lazy. It delegates to ActivityViewModelStores with this
 * fragment.
 */
public final class MoreFragment$c extends Lambda implements Supplier {
    public final Fragment fragment;

    public MoreFragment$c(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object get() {
        return ActivityViewModelStores.get(this.fragment, "requireActivity().viewModelStore");
    }
}
