/*
 * Holds the views of one voucher row under a FrameLayout root: title, image, extra info, the
 * end-date text and its row, and the shop logo and name.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of item_voucher, one voucher row.
 */
public final class ItemVoucherBinding {
   @NonNull
   public final FrameLayout root;

   @NonNull
   public final TextView endAt;

   @NonNull
   public final LinearLayout endAtView;

   @NonNull
   public final TextView extraInfo;

   @NonNull
   public final ImageView image;

   @NonNull
   public final ImageView shopLogo;

   @NonNull
   public final TextView shopName;

   @NonNull
   public final TextView title;

   /**
    * Four TextViews and two ImageViews sit among the positional arguments, so endAt, extraInfo,
    * shopName and title must keep this order to land in the right fields.
    */
   public ItemVoucherBinding(@NonNull FrameLayout root, @NonNull TextView endAt, @NonNull LinearLayout endAtView,
                             @NonNull TextView extraInfo, @NonNull ImageView image, @NonNull ImageView shopLogo,
                             @NonNull TextView shopName, @NonNull TextView title) {
      this.root = root;
      this.endAt = endAt;
      this.endAtView = endAtView;
      this.extraInfo = extraInfo;
      this.image = image;
      this.shopLogo = shopLogo;
      this.shopName = shopName;
      this.title = title;
   }
}
