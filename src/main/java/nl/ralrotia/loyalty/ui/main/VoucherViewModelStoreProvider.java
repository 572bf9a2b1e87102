/*
 * Supplies the ViewModelStore for VoucherFragment's lazy ShopsViewModel, obtained for the fragment
 * from ActivityViewModelStores; it runs only when that view model is first resolved.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoucherViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public VoucherViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
