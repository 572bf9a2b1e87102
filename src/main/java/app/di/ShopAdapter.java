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

import java.util.List;
import java.util.UUID;

import app.auth.ShopStatus;
import app.data.shop.Shop;
import app.layout.CardFragmentBinding;
import app.util.AppUtils;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.CircleTransformation;
import nl.ralrotia.loyalty.api.UtilsKt;

/**
 * Binds ShopStatus rows into layout_shop cards; tapping a card passes that row's Shop to
 * onShopClick.
 */
public final class ShopAdapter extends RecyclerView.Adapter {
    public final p9.l<Shop, f9.j_2> onShopClick;
    public final boolean showPoints;
    public final List<ShopStatus> shops;
    public final int viewType;

    public ShopAdapter(boolean showPoints, List<ShopStatus> shops, int viewType, p9.l<? super Shop, f9.j_2> onShopClick) {
        this.showPoints = showPoints;
        this.shops = shops;
        this.viewType = viewType;
        this.onShopClick = (p9.l<Shop, f9.j_2>) onShopClick;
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
        CardFragmentBinding binding = itemViewHolder.binding;
        Integer iconRes = null;
        // Entries for which this parentGuid check succeeds show a fixed drawable and a generic
        // title instead of the shop's own logo and name.
        if (z1.a_2.a(shopStatus.dbShop.parentGuid, "")) {
            ImageView logo = (ImageView) binding.logo;
            com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(logo).l();
            com.bumptech.glide.RequestBuilder imageBuilder = builder.F(R.drawable.drawable_select_all);
            // Cache signature tied to the app version and the current night mode.
            Context context = builder.H;
            String packageName = context.getPackageName();
            // One key is cached per package name; putIfAbsent makes concurrent binds that race
            // here all end up with the first key stored.
            y1.f_2 versionKey = t2.b_2.a.get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature",
                            androidx.activity.c_2.a("Cannot resolve info for").append(context.getPackageName())
                            .toString(), e);
                    packageInfo = null;
                }
                // If package info can't be read, a random UUID takes the place of the version
                // code, so that key never equals a version-code key.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                t2.d_2 newKey = new t2.d_2(version);
                versionKey = t2.b_2.a.putIfAbsent(packageName, newKey);
                if (versionKey == null) {
                    versionKey = newKey;
                }
            }
            // 0x30 is the night-mode mask of uiMode, so light and dark renders get different
            // signatures and are cached apart.
            int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
            t2.a_2 signature = new t2.a_2(nightMode, versionKey);
            ((com.bumptech.glide.RequestBuilder) imageBuilder.a((q2.f_2) new q2.f_2().r(signature)).v(new CircleTransformation(), true)).into(logo);
            TextView textView = (TextView) binding.storeName;
            int type = itemViewHolder.viewType;
            Resources resources = ((FrameLayout) itemViewHolder.binding.root).getResources();
            // View type 3 shows the "general" title; every other type shows "all shops".
            textView.setText(type == 3 ? resources.getString(R.string.general) : resources.getString(R.string.all_shops));
        } else {
            String logoUrl = shopStatus.dbShop.logoUrl;
            ImageView logo = (ImageView) binding.logo;
            UtilsKt.loadCircleImage(logoUrl, logo);
            ((TextView) binding.storeName).setText(shopStatus.dbShop.company);
        }
        // Points appear only when enabled and only for rows outside the generic branch; the int
        // cast drops any fraction.
        if (showPoints && !z1.a_2.a(shopStatus.dbShop.parentGuid, "")) {
            TextView points = (TextView) binding.points;
            // 0 is VISIBLE and 8 is GONE. Recycled holders need visibility set both ways on every
            // bind.
            points.setVisibility(0);
            ((TextView) binding.points).setText(String.valueOf((int) shopStatus.dbShop.pointsRate));
        } else {
            TextView points = (TextView) binding.points;
            points.setVisibility(8);
        }
        int type = itemViewHolder.viewType;
        // Only type 1 with news or type 2 with vouchers gets an icon; every other case hides it.
        if (type == 1 && shopStatus.hasNews) {
            iconRes = Integer.valueOf(R.drawable.ic_actions);
        } else if (type == 2 && shopStatus.hasVouchers) {
            iconRes = Integer.valueOf(R.drawable.ic_voucher);
        }
        ImageView icon = (ImageView) binding.icon;
        if (iconRes != null) {
            icon.setVisibility(0);
            ((ImageView) binding.icon).setImageResource(iconRes.intValue());
            return;
        }
        icon.setVisibility(8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shop, parent, false);
        // missingId tracks the lookup in progress so the error names the first view absent from
        // the layout, checked as icon, logo, points, storeName.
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
                        FrameLayout frameLayout = (FrameLayout) view;
                        CardFragmentBinding binding = new CardFragmentBinding(frameLayout, iconView, logoView, pointsView, nameView);
                        // The holder takes the adapter's viewType, not the type argument.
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
