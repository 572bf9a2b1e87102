/*
 * Dialog click handler that only dismisses the dialog. It holds no state, so the single INSTANCE
 * can serve any dialog.
 */
package app.ui;

import android.content.DialogInterface;

import nl.ralrotia.loyalty.ui.main.MailingFragment;

public final class MailingDismissListener implements DialogInterface.OnClickListener {

    public static final MailingDismissListener INSTANCE = new MailingDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
