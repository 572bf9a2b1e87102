/*
 * Runnable that sets the voucher view model's mutableProcessing to true when run, the counterpart
 * of VoucherActionRunnable.
 */
package app.loyalty.ui;

import nl.ralrotia.loyalty.ui.main.VoucherFragment;

/**
 * Posted by VoucherAnimationListener when a voucher animation ends (kind 8): it marks the voucher
 * as issued, as RewardFragment does after its confetti.
 */
public final class VoucherDelayRunnable implements Runnable {
    public final VoucherFragment fragment;

    public VoucherDelayRunnable(VoucherFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // setValue must run on the main thread, so this has to be posted to a main-thread handler
        // or view.
        this.fragment.getViewModel().mutableProcessing.setValue(true);
    }
}
