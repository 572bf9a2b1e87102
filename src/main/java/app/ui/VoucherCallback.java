/*
 * Single-method callback that is handed a VoucherFragment instance.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.VoucherFragment;

public interface VoucherCallback {
    void accept(VoucherFragment voucherFragment);
}
