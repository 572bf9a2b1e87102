/*
 * Returns the host activity's default ViewModel factory when invoked; ProfileFragment passes it to
 * createViewModelLazy so the profile view model is built at activity scope.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ProfileFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
