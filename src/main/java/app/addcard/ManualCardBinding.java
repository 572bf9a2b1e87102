/*
 * Gives typed, final references to the link text, the number and code inputs, and the progress
 * view, all fixed at construction.
 */
package app.addcard;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.ralrotia.loyalty.ui.TextInputLayout;

/**
 * Views of fragment_manual: the card number in two fields (number and code), the link button and
 * the progress overlay.
 */
public final class ManualCardBinding {
   @NonNull
   public final TextView cardLink;

   @NonNull
   public final TextInputLayout number;

   @NonNull
   public final TextInputLayout code;

   @NonNull
   public final FrameLayout overlay;

   /**
    * code comes before number in the parameters. Both are TextInputLayout, so swapping them still
    * compiles but binds the two fields the wrong way round.
    */
   public ManualCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardLink,
                            @NonNull TextInputLayout code, @NonNull TextView firstNameLabel,
                            @NonNull TextInputLayout number, @NonNull FrameLayout progress) {
      this.cardLink = cardLink;
      this.number = number;
      this.code = code;
      this.overlay = progress;
   }
}
