/*
 * Groups the variant and URL input layouts and the save view of the project settings layout. It
 * does no lookup itself, so the caller must find the three views and pass them in, and their order
 * matters because the first two share a type.
 */
package layouts;

import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.ralrotia.loyalty.ui.TextInputLayout;

/**
 * holds the views of the change-project-settings layout; every field is final, set once in the
 * constructor
 */
public final class ChangeProjectSettingsBinding {
   @NonNull
   public final TextInputLayout variantLayout;

   @NonNull
   public final TextInputLayout urlLayout;

   @NonNull
   public final TextView save;

   public ChangeProjectSettingsBinding(@NonNull TextInputLayout variantLayout, @NonNull TextInputLayout urlLayout,
                         @NonNull TextView save) {
      this.variantLayout = variantLayout;
      this.urlLayout = urlLayout;
      this.save = save;
   }
}
