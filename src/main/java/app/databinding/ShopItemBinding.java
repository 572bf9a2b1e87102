/*
 * Serves two row layouts with one class. The constructor that receives the address, logo, mail and
 * save views stores variant 0, and the one that receives the date, item count, product and total
 * views stores variant 1. Each shared field then holds whichever view that constructor put there,
 * so callers must check variant before casting a View field to TextView, Switch or another
 * concrete type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * one class for item_control_shop (variant 0) and item_connector (variant 1); each field is named
 * after the view that each layout puts in it
 */
public final class ShopItemBinding {
   @NonNull
   public final LinearLayout rootLayout;

   /**
    * Set to 0 or 1 by whichever constructor is used; it is the only way to tell which half of each
    * field name applies.
    */
   public final int variant;

   @NonNull
   public final TextView dateOrAddress;

   @NonNull
   public final TextView countOrName;

   @NonNull
   public final View itemsTitleOrLogo;

   @NonNull
   public final View productsTitleOrSaveParent;

   @NonNull
   public final View rowOrMailContainer;

   /**
    * Holds a Switch in variant 0 and a TextView in variant 1, which is why it is typed as a plain
    * View.
    */
   @NonNull
   public final View totalOrSaveSwitch;

   @NonNull
   public final View productsOrMailsSwitch;

   public ShopItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address, @NonNull ImageView logo,
                          @NonNull LinearLayout mailContainer, @NonNull Switch mailsSwitch, @NonNull TextView name,
                          @NonNull LinearLayout saveParent, @NonNull Switch saveSwitch) {
      this.rootLayout = rootView;
      this.variant = 0;
      this.dateOrAddress = address;
      this.countOrName = name;
      this.itemsTitleOrLogo = logo;
      this.productsTitleOrSaveParent = saveParent;
      this.rowOrMailContainer = mailContainer;
      this.totalOrSaveSwitch = saveSwitch;
      this.productsOrMailsSwitch = mailsSwitch;
   }

   public ShopItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row, @NonNull TextView tvDate,
                          @NonNull TextView tvItemsCount, @NonNull TextView tvItemsTitle, @NonNull TextView tvProducts,
                          @NonNull TextView tvProductsTitle, @NonNull TextView tvTotal) {
      this.rootLayout = rootView;
      this.variant = 1;
      this.dateOrAddress = tvDate;
      this.countOrName = tvItemsCount;
      this.itemsTitleOrLogo = tvItemsTitle;
      this.productsTitleOrSaveParent = tvProductsTitle;
      this.rowOrMailContainer = row;
      this.totalOrSaveSwitch = tvTotal;
      this.productsOrMailsSwitch = tvProducts;
   }
}
