/*
 * Binds a list of shop statuses to shop cards in a RecyclerView and forwards each row click, as
 * that row's Shop, to a caller-supplied function. onCreateViewHolder inflates the card, resolves
 * its four child views into a binding and attaches a ClickHandler of kind 0 that carries the
 * holder and this adapter. ClickHandler then reads shops and onShopClick back from the adapter.
 * onBindViewHolder sets each row's logo, name, points and badge icon from the shop data,
 * showPoints and the adapter-wide viewType.
 */
package app.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.UUID;

import app.auth.ShopStatus;
import app.data.shop.Shop;
import app.layout.ShopCardBinding;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.CircleTransformation;
import nl.ralrotia.loyalty.api.UtilsKt;

public final class ShopAdapter extends RecyclerView.Adapter {
    public final Function1<Shop, Unit> onShopClick;
    public final boolean showPoints;
    public final List<ShopStatus> shops;
    /**
     * This value is copied into each holder: 1 enables a news badge, 2 a voucher badge, and 3
     * labels the select-all row as general.
     */
    public final int viewType;

    public ShopAdapter(boolean showPoints, List<ShopStatus> shops, int viewType, Function1<? super Shop, Unit> onShopClick) {
        this.showPoints = showPoints;
        this.shops = shops;
        this.viewType = viewType;
        // The cast narrows the wildcard type; ClickHandler only ever calls the function with a
        // Shop.
        this.onShopClick = (Function1<Shop, Unit>) onShopClick;
    }

    @Override
    public int getItemCount() {
        return this.shops.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        boolean showPoints = this.showPoints;
        ShopStatus shopStatus = this.shops.get(position);
        ShopCardBinding binding = itemViewHolder.binding;
        Integer iconRes = null;
        // An empty parentGuid marks the select-all row, which gets a fixed drawable and a label
        // instead of shop data.
        if (Intrinsics.areEqual(shopStatus.dbShop.parentGuid, "")) {
            ImageView logo = binding.logo;
            // Cache signature tied to the app version and the current night mode.
            // load(Integer) signs the cached image with both, so light and dark renders get different
            // signatures and are cached apart.
            Glide.with(logo).asDrawable().load(Integer.valueOf(R.drawable.drawable_select_all))
                    .transform(new CircleTransformation()).into(logo);
            TextView textView = binding.storeName;
            int type = itemViewHolder.viewType;
            Resources resources = itemViewHolder.binding.root.getResources();
            // Any viewType other than 3 falls back to the all-shops label.
            textView.setText(type == 3 ? resources.getString(R.string.general) : resources.getString(R.string.all_shops));
        } else {
            String logoUrl = shopStatus.dbShop.logoUrl;
            ImageView logo = binding.logo;
            UtilsKt.loadCircleImage(logoUrl, logo);
            binding.storeName.setText(shopStatus.dbShop.company);
        }
        // The select-all row never shows points, even when showPoints is true.
        if (showPoints && !Intrinsics.areEqual(shopStatus.dbShop.parentGuid, "")) {
            TextView points = binding.points;
            // Recycled holders need visibility set both ways on every
            // bind.
            points.setVisibility(View.VISIBLE);
            // The (int) cast drops any fractional part before the value is formatted.
            binding.points.setText(String.valueOf((int) shopStatus.dbShop.pointsEarned));
        } else {
            TextView points = binding.points;
            points.setVisibility(View.GONE);
        }
        // The holder's viewType is the adapter-wide value, not the RecyclerView type argument, so
        // every row follows the same badge rule.
        int type = itemViewHolder.viewType;
        if (type == 1 && shopStatus.hasNews) {
            iconRes = Integer.valueOf(R.drawable.ic_actions);
        } else if (type == 2 && shopStatus.hasVouchers) {
            iconRes = Integer.valueOf(R.drawable.ic_voucher);
        }
        ImageView icon = binding.icon;
        // Example: with viewType 1, a shop with hasNews shows the actions icon, while a shop
        // without news hides it; with viewType 3 the icon is always hidden.
        if (iconRes != null) {
            icon.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(iconRes.intValue());
            return;
        }
        icon.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shop, parent, false);
        // missingId is advanced just before each lookup, so when a lookup returns null the
        // exception message names the view that was missing.
        int missingId = R.id.icon;
        ImageView iconView = (ImageView) AppUtils.findChildViewById(view, R.id.icon);
        if (iconView != null) {
            missingId = R.id.logo;
            ImageView logoView = (ImageView) AppUtils.findChildViewById(view, R.id.logo);
            if (logoView != null) {
                missingId = R.id.points;
                TextView pointsView = (TextView) AppUtils.findChildViewById(view, R.id.points);
                if (pointsView != null) {
                    missingId = R.id.storeName;
                    TextView nameView = (TextView) AppUtils.findChildViewById(view, R.id.storeName);
                    if (nameView != null) {
                        // The layout root is cast to FrameLayout; it becomes the binding root and
                        // the click target for the whole card.
                        FrameLayout frameLayout = (FrameLayout) view;
                        ShopCardBinding binding = new ShopCardBinding(frameLayout, iconView, logoView, pointsView, nameView);
                        ItemViewHolder itemViewHolder = new ItemViewHolder(binding, this.viewType);
                        frameLayout.setOnClickListener(new ClickHandler(itemViewHolder, this, 0));
                        return itemViewHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
