/*
 * Adapter for the location cards. It builds each card from item_location with all of its click
 * listeners and the socials grid, then fills the card from a Shop on bind. The count and the bound
 * data both come from the public shops field, not from a list submitted to ListAdapter, so whoever
 * changes shops must also notify the adapter. Cards are recycled, so binding sets every
 * conditional view explicitly to VISIBLE or GONE.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.shop.Shop;
import app.data.shop.SocialLink;
import app.databinding.LocationItemBinding;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;

public final class ShopsAdapter extends ListAdapter {
    public final Fragment fragment;
    /**
     * Starts empty, so the adapter reports zero rows until shops is replaced or filled.
     */
    public List<Shop> shops;

    public ShopsAdapter(Fragment fragment) {
        super(new ConnectorDiffCallback(1));
        this.fragment = fragment;
        this.shops = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself, and a view that already
        // has a parent cannot be added again.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        // missingId always holds the id of the view looked up last. When a lookup returns null, the
        // exception names exactly the missing view.
        int missingId = R.id.address;
        TextView address = (TextView) AppUtils.findChildViewById(view, R.id.address);
        if (address != null) {
            missingId = R.id.email;
            ImageView email = (ImageView) AppUtils.findChildViewById(view, R.id.email);
            if (email != null) {
                missingId = R.id.locationSocials;
                RecyclerView locationSocials = (RecyclerView) AppUtils.findChildViewById(view, R.id.locationSocials);
                if (locationSocials != null) {
                    missingId = R.id.logo;
                    ImageView logo = (ImageView) AppUtils.findChildViewById(view, R.id.logo);
                    if (logo != null) {
                        missingId = R.id.name;
                        TextView name = (TextView) AppUtils.findChildViewById(view, R.id.name);
                        if (name != null) {
                            missingId = R.id.openHours;
                            TextView openHours = (TextView) AppUtils.findChildViewById(view, R.id.openHours);
                            if (openHours != null) {
                                missingId = R.id.phone;
                                ImageView phone = (ImageView) AppUtils.findChildViewById(view, R.id.phone);
                                if (phone != null) {
                                    missingId = R.id.route;
                                    TextView route = (TextView) AppUtils.findChildViewById(view, R.id.route);
                                    if (route != null) {
                                        missingId = R.id.web;
                                        ImageView web = (ImageView) AppUtils.findChildViewById(view, R.id.web);
                                        if (web != null) {
                                            // The inflated root is cast to LinearLayout, so the
                                            // layout's top element has to stay a LinearLayout.
                                            LocationItemBinding locationItemBinding = new LocationItemBinding((LinearLayout) view, address, email, locationSocials, logo, name, openHours, phone, route, web);
                                            LocationViewHolder viewHolder = new LocationViewHolder(locationItemBinding);
                                            // Listeners are set once per holder here, not on each
                                            // bind, and they receive the holder rather than a
                                            // shop, because the same holder is rebound to
                                            // different positions later.
                                            locationItemBinding.route.setOnClickListener(new RowClickListener(this, viewHolder, 0));
                                            locationItemBinding.email.setOnClickListener(new ItemClickListener(this, viewHolder, 0));
                                            locationItemBinding.phone.setOnClickListener(new RowClickListener(this, viewHolder, 1));
                                            locationItemBinding.web.setOnClickListener(new ItemClickListener(this, viewHolder, 1));
                                            locationItemBinding.openHours.setOnClickListener(new RowClickListener(this, viewHolder, 2));
                                            RecyclerView socialsList = locationItemBinding.locationSocials;
                                            // The grid has five columns and uses the fragment's
                                            // activity as context.
                                            socialsList.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 5));
                                            // The decoration is added once, when the holder is
                                            // created, because adding it on every bind would stack
                                            // the offsets.
                                            socialsList.addItemDecoration(new SocialSpacingDecoration(this));
                                            return viewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the view that was not found,
        // and this becomes the message of the NullPointerException.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.recyclerview.widget.ListAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // This is the size of shops, not of ListAdapter's own list.
        return this.shops.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocationViewHolder holder = (LocationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below shops.size(); if shops changes without a matching notify, get can
        // throw IndexOutOfBoundsException.
        Shop shop = this.shops.get(position);
        Intrinsics.checkNotNullParameter(shop, "shop");
        LocationItemBinding locationItemBinding = holder.binding;
        // An empty logoUrl hides the logo instead of leaving the image of a shop this holder
        // showed before.
        if (shop.logoUrl.length() == 0) {
            ImageView logo = locationItemBinding.logo;
            Intrinsics.checkNotNullExpressionValue(logo, "logo");
            logo.setVisibility(View.GONE);
        } else {
            ImageView logo = locationItemBinding.logo;
            Intrinsics.checkNotNullExpressionValue(logo, "logo");
            // Set to VISIBLE explicitly because a recycled holder may still have GONE from an
            // earlier shop.
            logo.setVisibility(View.VISIBLE);
            String logoUrl = shop.logoUrl;
            ImageView logoImage = locationItemBinding.logo;
            Intrinsics.checkNotNullExpressionValue(logoImage, "logo");
            UtilsKt.loadImage(logoUrl, logoImage);
        }
        locationItemBinding.name.setText(shop.company);
        ImageView email = locationItemBinding.email;
        // A contact icon appears only for a non-empty value.
        email.setVisibility(shop.email.length() > 0 ? View.VISIBLE : View.GONE);
        ImageView phone = locationItemBinding.phone;
        phone.setVisibility(shop.phone.length() > 0 ? View.VISIBLE : View.GONE);
        ImageView web = locationItemBinding.web;
        web.setVisibility(shop.website.length() > 0 ? View.VISIBLE : View.GONE);
        // The address is built from the city, zipcode, country and both address lines, and its
        // text also decides below whether the route link is shown.
        String address = UtilsKt.formatAddress(StringCompanionObject.INSTANCE, shop.city, shop.zipcode, shop.country, shop.address1, shop.address2);
        holder.binding.address.setText(address);
        TextView route = locationItemBinding.route;
        Intrinsics.checkNotNullExpressionValue(route, "route");
        // An empty formatted address hides the route link, since there is nothing to route to.
        route.setVisibility(address.length() > 0 ? View.VISIBLE : View.GONE);
        // Socials are sorted by name using String's natural order, which is case-sensitive. For
        // example, "Instagram" comes before "facebook" because 'I' (73) is lower than 'f' (102). A
        // null name would throw NullPointerException.
        List socials = CollectionsKt.sortedWith(shop.socials, Comparator.comparing((SocialLink social) -> social.name));
        // A new adapter is created on every bind, with icons sized by the social_size_small
        // dimension.
        SocialLinksAdapter socialLinksAdapter = new SocialLinksAdapter(socials, holder.binding.root.getResources().getDimensionPixelSize(R.dimen.social_size_small));
        RecyclerView recyclerView = locationItemBinding.locationSocials;
        recyclerView.setAdapter(socialLinksAdapter);
        TextView openHours = locationItemBinding.openHours;
        Intrinsics.checkNotNullExpressionValue(openHours, "openHours");
        // Hours text is hidden when empty; its click listener was set once in onCreateViewHolder.
        openHours.setVisibility(shop.openHours.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
