/*
 * Component method that PurchasesFragmentBase calls once to inject a PurchasesFragment.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.PurchasesFragment;

public interface PurchasesFragmentInjector {
    void inject(PurchasesFragment purchasesFragment);
}
