/*
 * Holds the views of one location row: name, logo, address, opening hours, a route text, email,
 * phone and web icons, and a nested RecyclerView for that location's social links.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item_location
 */
public final class LocationItemBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TextView address;

   @NonNull
   public final ImageView email;

   /**
    * A list nested in a row needs its own LayoutManager and adapter; setting them each time the
    * row is filled replaces the previous ones.
    */
   @NonNull
   public final RecyclerView locationSocials;

   @NonNull
   public final ImageView logo;

   @NonNull
   public final TextView name;

   @NonNull
   public final TextView openHours;

   @NonNull
   public final ImageView phone;

   @NonNull
   public final TextView route;

   @NonNull
   public final ImageView web;

   public LocationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address, @NonNull ImageView email,
                              @NonNull RecyclerView locationSocials, @NonNull ImageView logo, @NonNull TextView name,
                              @NonNull TextView openHours, @NonNull ImageView phone, @NonNull TextView route,
                              @NonNull ImageView web) {
      // root keeps the rootView argument, so the whole row can be attached or given a listener
      // through it.
      this.root = rootView;
      this.address = address;
      this.email = email;
      this.locationSocials = locationSocials;
      this.logo = logo;
      this.name = name;
      this.openHours = openHours;
      this.phone = phone;
      this.route = route;
      this.web = web;
   }
}
