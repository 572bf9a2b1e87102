/*
 * Does nothing and returns Unit when invoked; PurchasesFragment gives the single shared INSTANCE
 * to the month picker as its cancel callback.
 */
package nl.ralrotia.loyalty.ui.main;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PurchasesCancelAction extends Lambda implements Function0 {
    public static final PurchasesCancelAction INSTANCE = new PurchasesCancelAction();

    public PurchasesCancelAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
