package nl.ralrotia.loyalty.ui.main;

import core.UnitValue;

import app.function.Supplier;

import jvm.LambdaBase;

/**
 * No-op negative action for the date picker. Being stateless, one shared instance is enough.
 */
public final class PurchasesCancelAction extends LambdaBase implements Supplier {
    public static final PurchasesCancelAction INSTANCE = new PurchasesCancelAction();

    public PurchasesCancelAction() {
        super(0);
    }

    @Override
    public Object get() {
        return UnitValue.INSTANCE;
    }
}
