/*
 * Returns the ViewModelStore of the fragment's host activity, so view models fetched through it
 * outlive the fragment. requireActivity throws if the fragment is detached, and a null store
 * throws with the given message.
 */
package app.addcard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelStores {
    public static ViewModelStore getActivityViewModelStore(Fragment fragment, String message) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, message);
        return viewModelStore;
    }
}
