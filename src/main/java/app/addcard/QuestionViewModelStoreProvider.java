package app.addcard;

import androidx.fragment.app.Fragment;

import q9.h_2;

/**
 * Supplies the host activity's ViewModelStore, so this screen reuses the same CardViewModel
 * instance.
 */
public final class QuestionViewModelStoreProvider extends h_2 implements p9.a_2 {
    public final Fragment fragment;

    public QuestionViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
