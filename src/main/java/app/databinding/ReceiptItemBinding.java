/*
 * Holds one receipt line: product name, quantity, price, discount and total text under a
 * LinearLayout root.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * item_connector_details; its root LinearLayout is passed twice
 */
public final class ReceiptItemBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TextView discount;

   @NonNull
   public final TextView price;

   @NonNull
   public final TextView productName;

   @NonNull
   public final TextView quantity;

   @NonNull
   public final TextView total;

   /**
    * Five TextViews follow the two LinearLayouts by position, so discount, price, productName,
    * quantity and total must keep this order or amounts land in the wrong field.
    */
   public ReceiptItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row, @NonNull TextView discount,
                             @NonNull TextView price, @NonNull TextView productName, @NonNull TextView quantity,
                             @NonNull TextView total) {
      this.root = rootView;
      this.discount = discount;
      this.price = price;
      this.productName = productName;
      this.quantity = quantity;
      this.total = total;
   }
}
