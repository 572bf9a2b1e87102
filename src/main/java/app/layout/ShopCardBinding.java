/*
 * Holds one shop card's root frame, icon, logo, points text and store-name text, each set once
 * from the constructor argument of the same name.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout_shop, one card of the shop selector.
 */
public final class ShopCardBinding {
   @NonNull
   public final FrameLayout root;

   /**
    * icon and logo are two separate ImageViews on the same card.
    */
   @NonNull
   public final ImageView icon;

   @NonNull
   public final ImageView logo;

   @NonNull
   public final TextView points;

   @NonNull
   public final TextView storeName;

   public ShopCardBinding(@NonNull FrameLayout root, @NonNull ImageView icon, @NonNull ImageView logo,
                              @NonNull TextView points, @NonNull TextView storeName) {
      this.root = root;
      this.icon = icon;
      this.logo = logo;
      this.points = points;
      this.storeName = storeName;
   }
}
