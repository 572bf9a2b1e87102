/*
 * Holds the contact screen's views: shop name and logo, address, phone, mail and web rows each
 * with a LinearLayout container, opening hours, a list of social links, and a locations container
 * with a separator. All fields are final and assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * fragment_contact; the root SwipeRefreshLayout is also refreshLayout
 */
public final class ContactBinding {
   @NonNull
   public final TextView address;

   @NonNull
   public final LinearLayout addressContainer;

   /**
    * The refresh indicator stays visible until setRefreshing(false) is called, so every path that
    * ends a refresh, failures included, needs that call.
    */
   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final View locationSeparator;

   /**
    * A plain LinearLayout rather than a list: views added with addView stay until removed, so
    * refilling it on refresh needs removeAllViews first or entries pile up.
    */
   @NonNull
   public final LinearLayout locations;

   @NonNull
   public final TextView mail;

   @NonNull
   public final LinearLayout mailContainer;

   @NonNull
   public final TextView openHours;

   @NonNull
   public final TextView phone;

   @NonNull
   public final LinearLayout phoneContainer;

   @NonNull
   public final TextView shop;

   @NonNull
   public final ImageView shopLogo;

   /**
    * A RecyclerView lays out nothing until it has both a LayoutManager and an adapter.
    */
   @NonNull
   public final RecyclerView socials;

   @NonNull
   public final LinearLayout socialsContainer;

   @NonNull
   public final TextView web;

   @NonNull
   public final LinearLayout webContainer;

   /**
    * Many neighbouring parameters share a type (eight LinearLayouts, six TextViews, three plain
    * Views), so a swapped argument compiles and binds the wrong view.
    */
   public ContactBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView address,
                         @NonNull LinearLayout addressContainer, @NonNull LinearLayout contactContainer,
                         @NonNull View contactSeparator, @NonNull SwipeRefreshLayout refreshLayout,
                         @NonNull View locationSeparator, @NonNull LinearLayout locations,
                         @NonNull TextView mail, @NonNull LinearLayout mailContainer,
                         @NonNull TextView openHours, @NonNull TextView phone,
                         @NonNull LinearLayout phoneContainer, @NonNull TextView shop,
                         @NonNull LinearLayout shopContainer, @NonNull ImageView shopLogo,
                         @NonNull RecyclerView socials, @NonNull LinearLayout socialsContainer,
                         @NonNull View socialsSeparator, @NonNull TextView web,
                         @NonNull LinearLayout webContainer) {
      this.address = address;
      this.addressContainer = addressContainer;
      this.refreshLayout = refreshLayout;
      this.locationSeparator = locationSeparator;
      this.locations = locations;
      this.mail = mail;
      this.mailContainer = mailContainer;
      this.openHours = openHours;
      this.phone = phone;
      this.phoneContainer = phoneContainer;
      this.shop = shop;
      this.shopLogo = shopLogo;
      this.socials = socials;
      this.socialsContainer = socialsContainer;
      this.web = web;
      this.webContainer = webContainer;
   }
}
