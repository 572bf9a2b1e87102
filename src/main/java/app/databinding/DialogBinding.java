/*
 * Holds a dialog's views in five fields that suit either layout, filled by one of two constructors
 * for two different view hierarchies.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.ralrotia.loyalty.ui.TextInputLayout;

public final class DialogBinding {
   @NonNull
   public final Object contentView;
   @NonNull
   public final Object container;
   @NonNull
   public final Object overlay;
   @NonNull
   public final Object titleView;
   @NonNull
   public final Object closeButton;

   public DialogBinding(@NonNull ViewGroup rootView, View contentView, ViewGroup container,
                        ViewGroup overlay, TextView titleView, View closeButton) {
      this.contentView = contentView;
      this.container = container;
      this.overlay = overlay;
      this.titleView = titleView;
      this.closeButton = closeButton;
   }

   /**
    * For this layout the hint input fills contentView and the second input layout fills container;
    * rootView is taken but not kept, in both constructors.
    */
   public DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitleText,
                        @NonNull TextInputLayout dialogHintText, @NonNull TextView closeButton,
                        @NonNull TextInputLayout textInputLayout, @NonNull FrameLayout overlay) {
      this.titleView = dialogTitleText;
      this.contentView = dialogHintText;
      this.closeButton = closeButton;
      this.container = textInputLayout;
      this.overlay = overlay;
   }
}
