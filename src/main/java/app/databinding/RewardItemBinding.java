/*
 * Gathers one reward row's views (the card root, texts, images, a progress bar and their
 * containers) into public final fields that an adapter can fill for each row. Every field is
 * assigned once in the constructor and is marked non-null.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Views of item_reward, one reward row.
 */
public final class RewardItemBinding {
   /**
    * The CardView passed first is kept as the row's root view.
    */
   @NonNull
   public final CardView rootView;

   @NonNull
   public final TextView description;

   @NonNull
   public final ImageView image;

   /**
    * imageContainer, progressBarContainer and redeemVoucherContainer are FrameLayouts, and
    * shopContainer is a LinearLayout; each holds its own child views, so changing a container's
    * visibility affects everything inside it.
    */
   @NonNull
   public final FrameLayout imageContainer;

   @NonNull
   public final ProgressBar pointsEarnedProgressBar;

   @NonNull
   public final TextView pointsEarnedTextView;

   @NonNull
   public final FrameLayout progressBarContainer;

   @NonNull
   public final FrameLayout redeemVoucherContainer;

   @NonNull
   public final LinearLayout shopContainer;

   @NonNull
   public final ImageView shopLogo;

   @NonNull
   public final TextView shopName;

   @NonNull
   public final TextView subTitle;

   /**
    * title and subTitle are separate TextViews, and description is a third, so each can get its
    * own text.
    */
   @NonNull
   public final TextView title;

   public RewardItemBinding(@NonNull CardView rootView, @NonNull TextView description, @NonNull ImageView image,
                            @NonNull FrameLayout imageContainer, @NonNull ProgressBar pointsEarnedProgressBar,
                            @NonNull TextView pointsEarnedTextView, @NonNull FrameLayout progressBarContainer,
                            @NonNull FrameLayout redeemVoucherContainer, @NonNull LinearLayout rootContainer,
                            @NonNull LinearLayout shopContainer, @NonNull ImageView shopLogo,
                            @NonNull TextView shopName, @NonNull TextView subTitle, @NonNull TextView title) {
      this.rootView = rootView;
      this.description = description;
      this.image = image;
      this.imageContainer = imageContainer;
      this.pointsEarnedProgressBar = pointsEarnedProgressBar;
      this.pointsEarnedTextView = pointsEarnedTextView;
      this.progressBarContainer = progressBarContainer;
      this.redeemVoucherContainer = redeemVoucherContainer;
      this.shopContainer = shopContainer;
      this.shopLogo = shopLogo;
      this.shopName = shopName;
      this.subTitle = subTitle;
      this.title = title;
   }
}
