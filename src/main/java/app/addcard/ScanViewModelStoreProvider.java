package app.addcard;

import androidx.fragment.app.Fragment;

import q9.h_2;

/**
 * Supplies the host activity's ViewModelStore, so the scan screen shares CardViewModel with its
 * siblings.
 */
public final class ScanViewModelStoreProvider extends h_2 implements p9.a_2 {
    public final Fragment fragment;

    public ScanViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
