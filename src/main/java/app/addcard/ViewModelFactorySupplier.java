/*
 * Factory supplier for createViewModelLazy, called only when the view model is first needed. Each
 * invoke returns the host activity's default ViewModel factory, and requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.addcard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
