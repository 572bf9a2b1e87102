/*
 * Dismiss listener that closes the whole add-card dialog when a dialog owned by
 * EmailValidateFragment is dismissed. It looks up the fragment's parent only at dismiss time and
 * calls dismiss on it if it is an AddCardDialog.
 */
package app.addcard;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import nl.ralrotia.loyalty.newcard.AddCardDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Its parent is read when the dialog is dismissed, not when the listener is built, so it
     * reflects where the fragment sits at that moment.
     */
    public final EmailValidateFragment fragment;

    public DialogDismissListener(EmailValidateFragment emailValidateFragment) {
        this.fragment = emailValidateFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        EmailValidateFragment emailValidateFragment = this.fragment;
        Intrinsics.checkNotNullParameter(emailValidateFragment, "this$0");
        Fragment parent = emailValidateFragment.getParentFragment();
        // The parent is dismissed only when it is an AddCardDialog; any other value, including null,
        // makes the dismissal a no-op.
        boolean isAddCardDialog = parent instanceof AddCardDialog;
        BottomSheetDialogFragment dialog = null;
        if (isAddCardDialog) {
            if (isAddCardDialog) {
                dialog = (AddCardDialog) parent;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
