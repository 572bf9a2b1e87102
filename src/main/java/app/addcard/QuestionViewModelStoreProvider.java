/*
 * Supplies the host activity's ViewModelStore to the question fragment's lazy view model, so the
 * CardViewModel is scoped to the activity rather than the fragment; it runs only on the first
 * read.
 */
package app.addcard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuestionViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public QuestionViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
