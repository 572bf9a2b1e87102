/*
 * Click listener that dismisses the dialog it was built with, whichever view it is set on.
 */
package widgets;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when its close view is clicked (kind 0, the only one).
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
