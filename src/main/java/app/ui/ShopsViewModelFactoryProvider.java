/*
 * Supplies the factory for ShopsFragment's lazy ShopsViewModel: the host activity's default
 * ViewModelProvider factory, read on each invoke through requireActivity, which throws if the
 * fragment is detached.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShopsViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ShopsViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Fragment fragment = this.fragment;
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
