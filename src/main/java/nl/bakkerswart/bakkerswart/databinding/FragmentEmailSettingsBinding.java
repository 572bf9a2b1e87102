/*
 * Wraps an already inflated email settings view. bind looks up mailingsContainer by id under the
 * given root and keeps that view alone, so the root itself is not held.
 */
package nl.bakkerswart.bakkerswart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import nl.bakkerswart.bakkerswart.R;

/**
 * Views of fragment_email_settings: the mailing rows go into mailingsContainer.
 */
public final class FragmentEmailSettingsBinding {
   @NonNull
   public final LinearLayout mailingsContainer;

   public FragmentEmailSettingsBinding(@NonNull LinearLayout mailingsContainer) {
      this.mailingsContainer = mailingsContainer;
   }

   @NonNull
   public static FragmentEmailSettingsBinding bind(@NonNull View rootView) {
      // When the root has no view with that id, casting the null succeeds, and the binding then
      // holds null.
      return new FragmentEmailSettingsBinding((LinearLayout) rootView.findViewById(R.id.mailingsContainer));
   }
}
