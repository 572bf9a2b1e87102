/*
 * Click handler for a shop row's dependent switch. It reports the shop and that switch's checked
 * state to the holder's change listener. Where ShopSwitchClickListener passes the main switch's
 * state, it passes null.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;

import app.auth.ShopStatus;
import app.databinding.ShopItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ShopCheckedClickListener implements android.view.View.OnClickListener {
    public final ShopItemBinding binding;
    public final ShopViewHolder holder;
    public final ShopStatus shop;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ShopViewHolder shopViewHolder = this.holder;
        ShopStatus shop = this.shop;
        ShopItemBinding shopItemBinding = this.binding;
        Intrinsics.checkNotNullParameter(shopViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(shop, "$shop");
        Intrinsics.checkNotNullParameter(shopItemBinding, "$this_with");
        // The checked state is read when the click arrives, not when the listener was built, so it
        // reflects the switch as it is at that moment.
        shopViewHolder.changeListener.onTransactionUpdated(shop, null, ((Switch) shopItemBinding.productsOrMailsSwitch).isChecked());
    }

    public ShopCheckedClickListener(ShopViewHolder holder, ShopStatus shop, ShopItemBinding binding) {
        this.holder = holder;
        this.shop = shop;
        this.binding = binding;
    }
}
