/*
 * Holds the ImageView and TextView of the barcode screen, each set once in the constructor and
 * never reassigned.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_barcode.
 */
public final class BarcodeBinding {
   @NonNull
   public final ImageView image;

   @NonNull
   public final TextView text;

   public BarcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
                         @NonNull TextView text) {
      this.image = image;
      this.text = text;
   }
}
