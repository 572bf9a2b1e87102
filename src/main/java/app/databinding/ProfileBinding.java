/*
 * Holds the profile screen's address and user-name text and its photo image, set once by the
 * constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * fragment_profile
 */
public final class ProfileBinding {
   @NonNull
   public final TextView address;

   @NonNull
   public final ImageView photo;

   @NonNull
   public final TextView userName;

   /**
    * Three TextViews and two LinearLayouts are passed by position, so address, editPassword and
    * editProfile must stay in this order.
    */
   public ProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextView address,
                         @NonNull LinearLayout deleteAccount, @NonNull TextView editPassword,
                         @NonNull TextView editProfile, @NonNull LinearLayout logout,
                         @NonNull ImageView photo, @NonNull TextView userName) {
      this.address = address;
      this.photo = photo;
      this.userName = userName;
   }
}
