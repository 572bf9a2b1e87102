package app.addcard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class ActivityViewModelStores {
    /**
     * Used by all three add-card fragments, so their view models resolve from one activity store.
     */
    public static ViewModelStore getActivityViewModelStore(Fragment fragment, String message) {
        ViewModelStore viewModelStore = fragment.n0().l();
        z1.a_2.i(viewModelStore, message);
        return viewModelStore;
    }
}
