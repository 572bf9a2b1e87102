/*
 * Hands the host activity's ViewModelStore to the scan fragment's lazy view model, so the
 * CardViewModel it gets lives as long as the activity, not the fragment.
 */
package app.addcard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScanViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ScanViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
