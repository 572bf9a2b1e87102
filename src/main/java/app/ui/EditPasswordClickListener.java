/*
 * Runs one of two edit-password actions on click, picked by the code given at construction: 0
 * opens ResetPasswordActivity, and any other code calls the fragment's validateAndSubmit.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity;
import nl.ralrotia.loyalty.ui.main.EditPasswordFragment;

    public final class EditPasswordClickListener implements View.OnClickListener {
        public final int action;
        public final EditPasswordFragment fragment;

        public EditPasswordClickListener(EditPasswordFragment editPasswordFragment, int action) {
            this.action = action;
            this.fragment = editPasswordFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    EditPasswordFragment editPasswordFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(editPasswordFragment, "this$0");
                    // The Intent is built from the fragment's current activity, but it is started
                    // through the fragment itself.
                    editPasswordFragment.startActivity(new Intent(editPasswordFragment.getActivity(), ResetPasswordActivity.class));
                    return;
                // Every code other than 0, not only 1, reaches this branch.
                default:
                    EditPasswordFragment currentFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(currentFragment, "this$0");
                    currentFragment.validateAndSubmit();
                    return;
            }
        }
    }
