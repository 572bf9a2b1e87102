/*
 * Store supplier for createViewModelLazy. Each invoke delegates to ActivityViewModelStores with
 * the fragment and a message string, and the lazy runs it only when the view model is first
 * requested.
 */
package app.addcard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
