/*
 * Holds the delete-account screen's password field, delete-account text and warning text in final
 * fields set by the constructor.
 */
package app.holders;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import nl.ralrotia.loyalty.ui.TextInputLayout;

/**
 * fragment_delete_account
 */
public final class DeleteAccountBinding {
   /**
    * confirmPassword uses the app's own TextInputLayout class, not the Material one.
    */
   @NonNull
   public final TextInputLayout confirmPassword;

   @NonNull
   public final TextView deleteAccount;

   @NonNull
   public final TextView invalidPasswordWarning;

   public DeleteAccountBinding(@NonNull NestedScrollView rootView, @NonNull TextInputLayout confirmPassword,
                               @NonNull TextView deleteAccount, @NonNull TextView description,
                               @NonNull TextView invalidPasswordWarning) {
      this.confirmPassword = confirmPassword;
      this.deleteAccount = deleteAccount;
      this.invalidPasswordWarning = invalidPasswordWarning;
   }
}
