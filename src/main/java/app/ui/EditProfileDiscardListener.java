package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.EditProfileFragment;

/**
 * Dialog button handler. It closes the dialog first, then calls onBackPressed on the fragment's
 * activity. The client field is only checked for null.
 */
public final class EditProfileDiscardListener implements DialogInterface.OnClickListener {
    public final EditProfileWebViewClient client;
    public final EditProfileFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        EditProfileWebViewClient webViewClient = this.client;
        EditProfileFragment editProfileFragment = this.fragment;
        Intrinsics.checkNotNullParameter(webViewClient, "this$0");
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$1");
        dialog.dismiss();
        editProfileFragment.requireActivity().onBackPressed();
    }

    public EditProfileDiscardListener(EditProfileWebViewClient client, EditProfileFragment fragment) {
        this.client = client;
        this.fragment = fragment;
    }
}
