/*
 * Returns the host activity's default ViewModel factory when invoked; PurchasesFragment passes it
 * to createViewModelLazy to build its ShopsViewModel.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PurchasesFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public PurchasesFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
