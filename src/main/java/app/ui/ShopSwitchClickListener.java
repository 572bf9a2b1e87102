/*
 * Click handler for a shop row's main switch. It copies the main switch's state onto the dependent
 * switch, then reports the shop and both states to the holder's change listener.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;

import app.auth.ShopStatus;
import app.databinding.ShopItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ShopSwitchClickListener implements android.view.View.OnClickListener {
    public final ShopItemBinding binding;
    public final ShopViewHolder holder;
    public final ShopStatus shop;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ShopItemBinding shopItemBinding = this.binding;
        ShopViewHolder shopViewHolder = this.holder;
        ShopStatus shopStatus = this.shop;
        Intrinsics.checkNotNullParameter(shopItemBinding, "$this_with");
        Intrinsics.checkNotNullParameter(shopViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(shopStatus, "$shop");
        // The dependent switch follows the main switch and can only be used while it is on.
        boolean newChecked = ((Switch) shopItemBinding.totalOrSaveSwitch).isChecked();
        ((Switch) shopItemBinding.productsOrMailsSwitch).setChecked(newChecked);
        ((Switch) shopItemBinding.productsOrMailsSwitch).setEnabled(newChecked);
        // For example, turning the main switch off sends (shop, false, false) and turning it on
        // sends (shop, true, true), because the dependent switch has just been set to match.
        shopViewHolder.changeListener.onTransactionUpdated(shopStatus, newChecked, ((Switch) shopItemBinding.productsOrMailsSwitch).isChecked());
    }

    public ShopSwitchClickListener(ShopItemBinding binding, ShopViewHolder holder, ShopStatus shop) {
        this.binding = binding;
        this.holder = holder;
        this.shop = shop;
    }
}
