/*
 * Keeps the reset screen's views in public final fields so callers read them directly instead of
 * searching the view tree by id; the constructor is the only place they are set, and each must be
 * non-null.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import nl.ralrotia.loyalty.ui.TextInputLayout;

/**
 * holds the views of the password reset layout; every field is final, set once in the constructor
 */
public final class ResetPasswordBinding {
   @NonNull
   public final AppBarLayout appBarLayout;

   @NonNull
   public final ToolbarBinding toolbarBinding;

   /**
    * Receives the constructor parameter named email, so the field name and the parameter name
    * differ.
    */
   @NonNull
   public final TextInputLayout emailLayout;

   @NonNull
   public final TextView send;

   public ResetPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
                               @NonNull ToolbarBinding toolbarBinding, @NonNull TextInputLayout email,
                               @NonNull TextView send) {
      this.appBarLayout = appBarLayout;
      this.toolbarBinding = toolbarBinding;
      this.emailLayout = email;
      this.send = send;
   }
}
