/*
 * For each shop value, it marks the fragment's shop as loaded and sets the name and logo. It then
 * fills four text rows through showRow and wires the opening-hours view to a ClickHandler for this
 * shop.
 */
package app.loyalty.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.data.shop.Shop;
import app.databinding.ContactBinding;
import app.di.ClickHandler;
import kotlin.jvm.internal.StringCompanionObject;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.main.ContactFragment;

/**
 * Shows the shop's contact details on the contact screen (kind 4, the only one). A row whose value
 * is empty is hidden.
 */
public final class BindingObserver implements Observer<Object> {
    public final ContactBinding binding;
    public final ContactFragment fragment;

    public BindingObserver(ContactBinding binding, ContactFragment fragment, int kind) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The cast throws ClassCastException if anything other than a Shop or null is posted.
        Shop shop = (Shop) value;
        // Until the shop is known the screen stays as it is.
        if (shop == null) {
            return;
        }
        fragment.rootShopLoaded = true;
        binding.shop.setText(shop.company);
        UtilsKt.loadImage(shop.logoUrl, binding.shopLogo);
        // formatAddress receives the city, zipcode, country and both address lines and returns one
        // string; showRow then hides the row when that string is empty.
        showRow(binding.addressContainer, binding.address, UtilsKt.formatAddress(StringCompanionObject.INSTANCE, shop.city, shop.zipcode, shop.country, shop.address1, shop.address2));
        showRow(binding.phoneContainer, binding.phone, shop.phone);
        showRow(binding.mailContainer, binding.mail, shop.email);
        showRow(binding.webContainer, binding.web, shop.website);
        // The opening hours open in a dialog.
        binding.openHours.setVisibility(shop.openHours.length() > 0 ? View.VISIBLE : View.GONE);
        // The listener is set even when the view is hidden, and each change replaces it with a new
        // ClickHandler for the newest shop.
        binding.openHours.setOnClickListener(new ClickHandler(fragment, shop, 4));
    }

    private static void showRow(View row, TextView text, String value) {
        text.setText(value);
        // Text is set before visibility; an empty string, such as a shop with no website, hides
        // the row with GONE so it takes no space.
        row.setVisibility(value.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
