/*
 * Single-method callback that receives a DonateFragment to act on.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.DonateFragment;

public interface DonateCallback {
    void accept(DonateFragment donateFragment);
}
