/*
 * Dismiss callback that also closes the bottom sheet around the QuestionCardFragment, so closing
 * this dialog closes that sheet as well.
 */
package app.addcard;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import nl.ralrotia.loyalty.newcard.AddCardDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * When this dialog closes, also dismisses the fragment's parent, but only if that parent is an
 * AddCardDialog.
 */
public final class AddCardDismissListener implements DialogInterface.OnDismissListener {
    public final QuestionCardFragment fragment;

    public AddCardDismissListener(QuestionCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Fragment fragment = this.fragment;
        // Fails fast with a NullPointerException naming "this$0" if the listener was built with a
        // null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getParentFragment is null for a fragment hosted directly by an activity, and instanceof
        // is false for null, so nothing is dismissed in that case.
        Fragment parent = fragment.getParentFragment();
        boolean isAddCardDialog = parent instanceof AddCardDialog;
        if (isAddCardDialog) {
            BottomSheetDialogFragment dialog;
            if (isAddCardDialog) {
                dialog = (AddCardDialog) parent;
            } else {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
