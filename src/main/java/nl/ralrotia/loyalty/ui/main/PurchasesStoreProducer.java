package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import app.function.Supplier;

import jvm.LambdaBase;

/**
 * Supplies the view model store for PurchasesFragment's lazy view model. It is fetched on every
 * get().
 */
public final class PurchasesStoreProducer extends LambdaBase implements Supplier {
    public final Fragment fragment;

    public PurchasesStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object get() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
