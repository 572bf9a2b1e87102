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

/**
 * Lists shops with logo, name, address and two switches whose visibility follows SessionPrefs.
 */
public final class ShopAdapter extends RecyclerView.Adapter<ShopViewHolder> {
    public final OnTransactionUpdateListener controller;
    public SessionPrefs listener;
    public final List<ShopStatus> shops;

    public ShopAdapter(List<ShopStatus> list, SessionPrefs sessionPrefs, OnTransactionUpdateListener onTransactionUpdateListener) {
        // Keeps the given list as is. Changes to it show only after the adapter is notified.
        this.shops = list;
        this.listener = sessionPrefs;
        this.controller = onTransactionUpdateListener;
    }

    @Override
    public int getItemCount() {
        return this.shops.size();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_control_shop, viewGroup, false);
        // Remembers which view was looked up last, for the error message
        int i2 = R.id.address;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.address);
        if (textView != null) {
            i2 = R.id.logo;
            ImageView imageView = (ImageView) AppUtils.findChildViewById(inflate, R.id.logo);
            if (imageView != null) {
                i2 = R.id.mailContainer;
                LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.mailContainer);
                if (linearLayout != null) {
                    i2 = R.id.mails_switch;
                    Switch switchR = (Switch) AppUtils.findChildViewById(inflate, R.id.mails_switch);
                    if (switchR != null) {
                        i2 = R.id.name;
                        TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.name);
                        if (textView2 != null) {
                            i2 = R.id.save_parent;
                            LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.save_parent);
                            if (linearLayout2 != null) {
                                i2 = R.id.save_switch;
                                Switch switchR2 = (Switch) AppUtils.findChildViewById(inflate, R.id.save_switch);
                                if (switchR2 != null) {
                                    // This binding class is also used for other rows. Here the
                                    // fields named "...OrLogo", "...OrName" and so on hold the
                                    // logo, name and switch views.
                                    ShopItemBinding binding = new ShopItemBinding((LinearLayout) inflate, textView, imageView, linearLayout, switchR, textView2, linearLayout2, switchR2);
                                    return new ShopViewHolder(binding, this.listener, this.controller);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ShopViewHolder shopViewHolder, int i) {
        ShopViewHolder shopViewHolder2 = shopViewHolder;
        ShopStatus shopStatus = this.shops.get(i);
        // Checked-change listeners are cleared before the setChecked calls below, so a recycled
        // row fires no old callback.
        ShopItemBinding binding = shopViewHolder2.binding;
        ((Switch) binding.totalOrSaveSwitch).setOnCheckedChangeListener(null);
        ((Switch) binding.productsOrMailsSwitch).setOnCheckedChangeListener(null);
        // An empty logo hides the image (GONE). Otherwise it is shown and loaded as a circle.
        if (shopStatus.dbShop.logoUrl.length() == 0) {
            View imageView = (ImageView) binding.itemsTitleOrLogo;
            imageView.setVisibility(View.GONE);
        } else {
            View imageView2 = (ImageView) binding.itemsTitleOrLogo;
            imageView2.setVisibility(View.VISIBLE);
            String str = shopStatus.dbShop.logoUrl;
            ImageView imageView3 = (ImageView) binding.itemsTitleOrLogo;
            UtilsKt.loadCircleImage(str, imageView3);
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
        // Each address part and the range go on their own line.
        String address = CollectionsKt.joinToString(addressParts, "\n", "", "", -1, "...", null);
        TextView textView = binding.dateOrAddress;
        textView.setText(address);
        View linearLayout = (LinearLayout) binding.productsTitleOrSaveParent;
        // The save row is shown only with balances per shop (VISIBLE, otherwise GONE).
        linearLayout.setVisibility(shopViewHolder2.persistenceService.balancePerShop ? View.VISIBLE : View.GONE);
        ((Switch) binding.totalOrSaveSwitch).setChecked(shopStatus.dbShop.active);
        View linearLayout2 = binding.rowOrMailContainer;
        linearLayout2.setVisibility(shopViewHolder2.persistenceService.shopPerCustomer ? View.VISIBLE : View.GONE);
        ((Switch) binding.productsOrMailsSwitch).setChecked(shopStatus.dbShop.visible);
        Switch switchR = (Switch) binding.productsOrMailsSwitch;
        boolean z = true;
        // The mails switch is disabled only when saving is off and the mail option is hidden.
        if (!shopStatus.dbShop.active && !shopViewHolder2.persistenceService.shopPerCustomer) {
            z = false;
        }
        switchR.setEnabled(z);
        Switch switchR2 = (Switch) binding.totalOrSaveSwitch;
        // Click listeners, not checked-change listeners, handle the switches, so only user taps
        // reach the handlers.
        switchR2.setOnClickListener(new ShopSwitchClickListener(binding, shopViewHolder2, shopStatus));
        Switch switchR3 = (Switch) binding.productsOrMailsSwitch;
        switchR3.setOnClickListener(new ShopCheckedClickListener(shopViewHolder2, shopStatus, binding));
    }
}
