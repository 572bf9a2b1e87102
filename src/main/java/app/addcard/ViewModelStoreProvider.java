package app.addcard;

import androidx.fragment.app.Fragment;

import q9.h_2;

/**
 * Supplies the host activity's ViewModelStore, so CardViewModel is shared across the add-card
 * fragments.
 */
public final class ViewModelStoreProvider extends h_2 implements p9.a_2 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
