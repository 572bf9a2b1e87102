/*
 * Runnable that sets the voucher view model's mutableProcessing to false when run.
 * VoucherDelayRunnable sets the same LiveData to true.
 */
package app.loyalty.ui;

import nl.ralrotia.loyalty.ui.main.VoucherFragment;

/**
 * Posted by VoucherObserver once an issued voucher reaches the vouchers page (kind 3): it clears
 * the issued flag, so the reaction to it runs once.
 */
public final class VoucherActionRunnable implements Runnable {
    public final VoucherFragment fragment;

    public VoucherActionRunnable(VoucherFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // LiveData.setValue asserts the main thread, so this runnable must run there.
        this.fragment.getViewModel().mutableProcessing.setValue(false);
    }
}
