/*
 * No-argument lambda that ShopsFragment passes as the store source for its lazy ShopsViewModel.
 * Each invoke hands the fragment and a fixed message string to
 * ActivityViewModelStores.getActivityViewModelStore.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShopsViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ShopsViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Fragment fragment = this.fragment;
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
