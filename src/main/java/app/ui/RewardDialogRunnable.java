/*
 * Runnable for the reward screen's dialogs, with the code set at construction choosing the work.
 * Code 0 only dismisses the confetti dialog, if there is one. Any other code dismisses the
 * confetti dialog the same way. Then, unless the fragment already holds a voucher dialog, it
 * builds a MessageDialog with a thank-you title and a check-your-email message, stores it on the
 * fragment and shows it. voucherDialog is set before show and never cleared here, so repeated runs
 * of the non-zero branch show the dialog only once.
 */
package app.ui;

import android.app.Dialog;

import app.addcard.ClickHandler;
import app.di.MessageDialog;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.RewardFragment;

    public final class RewardDialogRunnable implements Runnable {
        public final int action;
        public final RewardFragment fragment;

        public RewardDialogRunnable(RewardFragment rewardFragment, int action) {
            this.action = action;
            this.fragment = rewardFragment;
        }

        @Override // java.lang.Runnable
        public final void run() {
            switch (this.action) {
                case 0:
                    RewardFragment rewardFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(rewardFragment, "this$0");
                    Dialog dialog = rewardFragment.confettiDialog;
                    // When there is no confetti dialog there is nothing to do; after dismiss the
                    // field still holds the old dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                default:
                    RewardFragment currentFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(currentFragment, "this$0");
                    Dialog dialog2 = currentFragment.confettiDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // This null check is the only guard against stacking dialogs: once the field
                    // holds the first dialog, every later run skips creation.
                    if (currentFragment.voucherDialog == null) {
                        // requireActivity throws IllegalStateException if the fragment has been
                        // detached by the time the runnable runs.
                        MessageDialog messageDialog = new MessageDialog(currentFragment.requireActivity());
                        String title = currentFragment.getString(R.string.thank_you);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.thank_you)");
                        messageDialog.binding.title.setText(title);
                        String message = currentFragment.getString(R.string.check_your_email_for_reward);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.check_your_email_for_reward)");
                        messageDialog.setMessage(message);
                        messageDialog.applyStyle(3);
                        // The dialog's button clicks go to a ClickHandler built with this fragment
                        // and code 8.
                        messageDialog.setButtonListeners(new ClickHandler(currentFragment, 8));
                        currentFragment.voucherDialog = messageDialog;
                        messageDialog.show();
                        return;
                    }
                    return;
            }
        }
    }
