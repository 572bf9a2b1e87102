/*
 * Holds the login screen's views: the email and password input layouts, the greeting, and text
 * views for login, register, password reset, privacy policy and the save-anywhere action.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import nl.ralrotia.loyalty.ui.TextInputLayout;

/**
 * holds the views of the login layout; every field is final, set once in the constructor
 */
public final class LoginBinding {
   @NonNull
   public final TextInputLayout emailLayout;

   @NonNull
   public final TextView greeting;

   @NonNull
   public final TextView login;

   @NonNull
   public final TextInputLayout passwordLayout;

   @NonNull
   public final TextView privacyPolicy;

   @NonNull
   public final TextView register;

   @NonNull
   public final TextView resetPassword;

   @NonNull
   public final TextView saveAnywhere;

   /**
    * The email and password parameters are stored as emailLayout and passwordLayout; both are
    * TextInputLayout, so swapping the two arguments compiles and binds them the other way round.
    */
   public LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull TextInputLayout email,
                       @NonNull TextView greeting, @NonNull TextView login,
                       @NonNull TextInputLayout password, @NonNull TextView privacyPolicy,
                       @NonNull TextView register, @NonNull TextView resetPassword,
                       @NonNull TextView saveAnywhere) {
      this.emailLayout = email;
      this.greeting = greeting;
      this.login = login;
      this.passwordLayout = password;
      this.privacyPolicy = privacyPolicy;
      this.register = register;
      this.resetPassword = resetPassword;
      this.saveAnywhere = saveAnywhere;
   }
}
