/*
 * Shows vouchers in a RecyclerView, one row per VoucherWithShop, or a single "no vouchers" row for
 * the shop when the list is empty. Although it extends ListAdapter, it counts and binds from its
 * own vouchers field. That field is replaced as a whole through setVouchers, which then redraws
 * every row. Each voucher image is decoded from Base64 and loaded through Glide with rounded
 * corners. onCreateViewHolder inflates item_voucher and checks each required child before building
 * an ItemVoucherBinding.
 */
package app.ui;

import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.auth.SessionPrefs;
import app.auth.VoucherWithShop;
import app.databinding.ItemVoucherBinding;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.api.VoucherTransformation;
import app.data.shop.Shop;
import app.util.AppUtils;

public final class VoucherAdapter extends ListAdapter {
    public final SessionPrefs settings;
    public final Shop shop;
    /**
     * Starts as an empty list, so one placeholder row shows until setVouchers supplies data; the
     * reference passed in is kept, not copied.
     */
    public List<VoucherWithShop> vouchers;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        VoucherViewHolder voucherViewHolder = (VoucherViewHolder) viewHolder;
        // An empty list means getItemCount returned 1, so position 0 is bound as the placeholder.
        if (!this.vouchers.isEmpty()) {
            VoucherWithShop voucher = this.vouchers.get(position);
            ItemVoucherBinding binding = voucherViewHolder.binding;
            binding.title.setText(voucher.name);
            String logo = voucher.logo;
            // Base64.decode with flag 0 (DEFAULT) turns logo into bytes for Glide. Malformed input
            // makes decode throw IllegalArgumentException. Disk caching is switched off for these
            // in-memory bytes, and VoucherTransformation rounds the corners using the
            // voucher_corner_radius dimension.
            ImageView imageView = binding.image;
            // The voucher image arrives as Base64 data
            ((RequestBuilder) ((RequestBuilder) Glide.with(imageView).asDrawable().load(Base64.decode(logo, 0))
                    .transform(new VoucherTransformation(imageView.getResources().getDimension(R.dimen.voucher_corner_radius))))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            binding.shopName.setText(voucher.shopName);
            String shopLogo = voucher.shopLogo;
            ImageView shopLogoView = binding.shopLogo;
            UtilsKt.loadCircleImage(shopLogo, shopLogoView);
            // A null validTo hides the expiry row; otherwise the date is formatted with the
            // holder's SessionPrefs.
            if (voucher.validTo == null) {
                binding.endAtView.setVisibility(View.GONE);
            } else {
                binding.endAtView.setVisibility(View.VISIBLE);
                TextView endAt = binding.endAt;
                Calendar date = voucher.validTo;
                SessionPrefs persistenceService = voucherViewHolder.persistenceService;
                Resources resources = binding.root.getResources();
                endAt.setText(UtilsKt.formatValidTill(date, persistenceService, resources));
            }
            binding.extraInfo.setText(UtilsKt.htmlToSpanned(voucher.info));
            TextView extraInfo = binding.extraInfo;
            extraInfo.setLinkTextColor(ContextCompat.getColor(extraInfo.getContext(), R.color.link_text_color));
            binding.extraInfo.setMovementMethod(LinkMovementMethod.getInstance());
            View extraInfoView = binding.extraInfo;
            // Visibility is set back explicitly because the placeholder branch may have hidden
            // this view on a recycled row.
            extraInfoView.setVisibility(View.VISIBLE);
        } else {
            Shop shop = this.shop;
            // With a null shop the placeholder row is bound with nothing at all.
            if (shop != null) {
                View itemView = voucherViewHolder.itemView;
                voucherViewHolder.binding.title.setText(itemView.getContext().getResources().getText(R.string.no_vouchers));
                voucherViewHolder.binding.shopName.setText(shop.company);
                String logoUrl = shop.logoUrl;
                ImageView shopLogoView = voucherViewHolder.binding.shopLogo;
                UtilsKt.loadCircleImage(logoUrl, shopLogoView);
                // The description and expiry sections are hidden so only the title and shop
                // details remain.
                voucherViewHolder.binding.extraInfo.setVisibility(View.GONE);
                voucherViewHolder.binding.endAtView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher, parent, false);
        // Id of the child view that is looked up; reported if it is missing
        int missingId = R.id.endAt;
        // Before each lookup missingId takes the ID being checked, so the exception names the
        // first missing child. For example, if shopLogo is absent, the message names shopLogo.
        TextView endAt = (TextView) AppUtils.findChildViewById(view, R.id.endAt);
        if (endAt != null) {
            missingId = R.id.endAtView;
            LinearLayout endAtView = (LinearLayout) AppUtils.findChildViewById(view, R.id.endAtView);
            if (endAtView != null) {
                missingId = R.id.extraInfo;
                TextView extraInfo = (TextView) AppUtils.findChildViewById(view, R.id.extraInfo);
                if (extraInfo != null) {
                    missingId = R.id.image;
                    ImageView image = (ImageView) AppUtils.findChildViewById(view, R.id.image);
                    if (image != null) {
                        missingId = R.id.shopLogo;
                        ImageView shopLogo = (ImageView) AppUtils.findChildViewById(view, R.id.shopLogo);
                        if (shopLogo != null) {
                            missingId = R.id.shopName;
                            TextView shopName = (TextView) AppUtils.findChildViewById(view, R.id.shopName);
                            if (shopName != null) {
                                missingId = R.id.title;
                                TextView title = (TextView) AppUtils.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    // The inflated root must be a FrameLayout for this cast to
                                    // succeed.
                                    ItemVoucherBinding binding = new ItemVoucherBinding((FrameLayout) view,
                                            endAt, endAtView, extraInfo, image, shopLogo, shopName, title);
                                    return new VoucherViewHolder(settings, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the exception carries the full
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // Three vouchers give 3 rows; an empty list still gives 1, the placeholder.
        return !vouchers.isEmpty() ? vouchers.size() : 1;
    }

    /**
     * The list is swapped and every row is rebound; no diff is computed between the old and new
     * lists.
     */
    public final void setVouchers(final List<VoucherWithShop> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    /**
     * A null shop is accepted; the placeholder row then binds nothing.
     */
    public VoucherAdapter(final SessionPrefs settings, final Shop shop) {
        super(new ReceiptDiffCallback(1));
        this.settings = settings;
        this.shop = shop;
        this.vouchers = new ArrayList<>();
    }
}
