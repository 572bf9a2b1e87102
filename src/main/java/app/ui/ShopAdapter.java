/*
 * Recycler adapter for the shop settings list, showing each shop's logo, name, address and two
 * switches. Two flags on SessionPrefs decide whether each switch row is visible. The mail switch
 * is enabled or disabled from the shop's active state and one of those flags. Each bind attaches
 * fresh click listeners that receive the binding, the view holder and that row's ShopStatus, and
 * the holder also carries the update listener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.auth.SessionPrefs;
import app.auth.ShopStatus;
import app.databinding.ShopItemBinding;
import app.util.AppUtils;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;

public final class ShopAdapter extends RecyclerView.Adapter<ShopViewHolder> {
    /**
     * Handed to every view holder this adapter creates.
     */
    public final OnTransactionUpdateListener changeListener;
    public SessionPrefs persistenceService;
    /**
     * Stored by reference, so the row count follows this list as it stands.
     */
    public final List<ShopStatus> shops;

    public ShopAdapter(List<ShopStatus> shops, SessionPrefs persistenceService, OnTransactionUpdateListener changeListener) {
        this.shops = shops;
        this.persistenceService = persistenceService;
        this.changeListener = changeListener;
    }

    @Override
    public int getItemCount() {
        return this.shops.size();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control_shop, parent, false);
        // Remembers which view was looked up last, for the error message
        int missingId = R.id.address;
        // Lookups run in order (address, logo, mail container, mails switch, name, save parent,
        // save switch); missingId always names the lookup that failed.
        TextView address = (TextView) AppUtils.findChildViewById(view, R.id.address);
        if (address != null) {
            missingId = R.id.logo;
            ImageView logo = (ImageView) AppUtils.findChildViewById(view, R.id.logo);
            if (logo != null) {
                missingId = R.id.mailContainer;
                LinearLayout mailContainer = (LinearLayout) AppUtils.findChildViewById(view, R.id.mailContainer);
                if (mailContainer != null) {
                    missingId = R.id.mails_switch;
                    Switch mailsSwitch = (Switch) AppUtils.findChildViewById(view, R.id.mails_switch);
                    if (mailsSwitch != null) {
                        missingId = R.id.name;
                        TextView name = (TextView) AppUtils.findChildViewById(view, R.id.name);
                        if (name != null) {
                            missingId = R.id.save_parent;
                            LinearLayout saveParent = (LinearLayout) AppUtils.findChildViewById(view, R.id.save_parent);
                            if (saveParent != null) {
                                missingId = R.id.save_switch;
                                Switch saveSwitch = (Switch) AppUtils.findChildViewById(view, R.id.save_switch);
                                if (saveSwitch != null) {
                                    ShopItemBinding binding = new ShopItemBinding((LinearLayout) view, address, logo, mailContainer, mailsSwitch, name, saveParent, saveSwitch);
                                    return new ShopViewHolder(binding, this.persistenceService, this.changeListener);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        ShopStatus shopStatus = this.shops.get(position);
        ShopItemBinding binding = holder.binding;
        ((Switch) binding.totalOrSaveSwitch).setOnCheckedChangeListener(null);
        ((Switch) binding.productsOrMailsSwitch).setOnCheckedChangeListener(null);
        // An empty logo URL hides the logo view entirely.
        if (shopStatus.dbShop.logoUrl.length() == 0) {
            View logo = binding.itemsTitleOrLogo;
            logo.setVisibility(View.GONE);
        } else {
            View logo = binding.itemsTitleOrLogo;
            // Set to VISIBLE explicitly, because a recycled row may have been hidden by an earlier
            // shop with no logo.
            logo.setVisibility(View.VISIBLE);
            String logoUrl = shopStatus.dbShop.logoUrl;
            ImageView logoImage = (ImageView) binding.itemsTitleOrLogo;
            UtilsKt.loadCircleImage(logoUrl, logoImage);
        }
        binding.countOrName.setText(shopStatus.dbShop.name);
        ArrayList<Object> rangeParts = new ArrayList<>();
        rangeParts.add(shopStatus.dbShop.zipcode);
        rangeParts.add(shopStatus.dbShop.city);
        // Zip code and city are joined with "-", so "1011AB" and "Amsterdam" give "1011AB-Amsterdam".
        String range = CollectionsKt.joinToString(rangeParts, "-", "", "", -1, "...", null);
        ArrayList<Object> addressParts = new ArrayList<>();
        addressParts.add(shopStatus.dbShop.address1);
        addressParts.add(shopStatus.dbShop.address2);
        addressParts.add(range);
        addressParts.add(shopStatus.dbShop.country);
        // Lines are joined with newlines, so an empty address2 still leaves a blank line, for
        // example "Main St 1", "", "1011AB-Amsterdam" and then the country.
        String address = CollectionsKt.joinToString(addressParts, "\n", "", "", -1, "...", null);
        TextView addressView = binding.dateOrAddress;
        addressView.setText(address);
        View saveParent = binding.productsTitleOrSaveParent;
        // The save row is shown only with balances per shop (VISIBLE, otherwise GONE).
        saveParent.setVisibility(holder.persistenceService.balancePerShop ? View.VISIBLE : View.GONE);
        ((Switch) binding.totalOrSaveSwitch).setChecked(shopStatus.dbShop.active);
        View mailContainer = binding.rowOrMailContainer;
        // The mail row is shown only when shopPerCustomer is set.
        mailContainer.setVisibility(holder.persistenceService.shopPerCustomer ? View.VISIBLE : View.GONE);
        ((Switch) binding.productsOrMailsSwitch).setChecked(shopStatus.dbShop.subscribed);
        Switch mailsSwitch = (Switch) binding.productsOrMailsSwitch;
        boolean enabled = true;
        // The mail switch is disabled only when the shop is inactive and shopPerCustomer is off;
        // an inactive shop with shopPerCustomer on keeps it enabled.
        if (!shopStatus.dbShop.active && !holder.persistenceService.shopPerCustomer) {
            enabled = false;
        }
        mailsSwitch.setEnabled(enabled);
        Switch saveSwitch = (Switch) binding.totalOrSaveSwitch;
        // Click listeners, not checked-change ones, so only user taps reach the handlers; a new
        // listener per bind captures this row's current ShopStatus.
        saveSwitch.setOnClickListener(new ShopSwitchClickListener(binding, holder, shopStatus));
        mailsSwitch.setOnClickListener(new ShopCheckedClickListener(holder, shopStatus, binding));
    }
}
