/*
 * Holds the views of one offer card, all final and set once: title, image and its frame, extra
 * info, the end-date text and its row, and the shop logo and name row.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Views of item_news, one offer row.
 */
public final class ItemBinding {
   /**
    * The card itself; a click listener or visibility set here applies to the whole item.
    */
   @NonNull
   public final CardView root;

   @NonNull
   public final TextView endAt;

   @NonNull
   public final LinearLayout endAtView;

   @NonNull
   public final TextView extraInfo;

   @NonNull
   public final ImageView image;

   @NonNull
   public final FrameLayout imageContainer;

   @NonNull
   public final LinearLayout shopContainer;

   @NonNull
   public final ImageView shopLogo;

   @NonNull
   public final TextView shopName;

   @NonNull
   public final TextView title;

   /**
    * Arguments are positional and several share a type, four TextViews and three LinearLayouts
    * among them, so a swap compiles and binds the wrong view.
    */
   public ItemBinding(@NonNull CardView root, @NonNull TextView endAt, @NonNull LinearLayout endAtView,
                      @NonNull TextView extraInfo, @NonNull ImageView image, @NonNull FrameLayout imageContainer,
                      @NonNull LinearLayout rootContainer, @NonNull LinearLayout shopContainer,
                      @NonNull ImageView shopLogo, @NonNull TextView shopName, @NonNull TextView title) {
      this.root = root;
      this.endAt = endAt;
      this.endAtView = endAtView;
      this.extraInfo = extraInfo;
      this.image = image;
      this.imageContainer = imageContainer;
      this.shopContainer = shopContainer;
      this.shopLogo = shopLogo;
      this.shopName = shopName;
      this.title = title;
   }
}
