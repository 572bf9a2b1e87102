package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.g;

import app.function.Supplier;

import jvm.LambdaBase;

/**
 * Supplies the factory used to create PurchasesFragment's view model when its store holds none
 * yet.
 */
public final class PurchasesFactoryProducer extends LambdaBase implements Supplier {
    public final Fragment fragment;

    public PurchasesFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object get() {
        return g.b(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
