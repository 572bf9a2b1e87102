/*
 * Supplies the factory for TransactionsFragment's lazy ShopsViewModel from the hosting activity;
 * requireActivity throws if the fragment is detached when it runs.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TransactionsViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public TransactionsViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
