package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import app.function.Supplier;

import jvm.LambdaBase;

/**
 * Supplies the view model store for ProfileFragment's lazy view model. It is fetched on every
 * get().
 */
public final class ProfileStoreProducer extends LambdaBase implements Supplier {
    public final Fragment fragment;

    public ProfileStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object get() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
