/*
 * Supplies the host activity's default ViewModel factory when the question fragment's lazy view
 * model is first read; requireActivity throws IllegalStateException if the fragment is detached at
 * that moment.
 */
package app.addcard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuestionViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public QuestionViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
