/*
 * Fills a RecyclerView with a shop's promotions and always shows at least one row.
 * onBindViewHolder picks one of three modes. If noActiveShops is set, one clickable placeholder is
 * shown. Otherwise a non-empty items list gives one row per Promotion. An empty list gives a
 * single "no offers" row showing the shop's name and logo. getItemCount follows the same order of
 * checks. onCreateViewHolder inflates item_news, looks up each required child in turn and builds
 * an ItemBinding, passing settings and listener into every ListItemViewHolder.
 */
package app.ui;

import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import app.addcard.DispatchingClickListener;
import app.databinding.ItemBinding;
import app.auth.Promotion;
import app.auth.SessionPrefs;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;
import app.data.shop.Shop;
import app.util.AppUtils;

public final class NewsAdapter extends RecyclerView.Adapter {
    /**
     * Not set by the constructor, so it starts false. It takes priority over items, and the
     * adapter does not notify itself when it changes.
     */
    public boolean noActiveShops;
    public final SessionPrefs settings;
    /**
     * The constructor keeps the caller's list reference; it is read again on every bind and count.
     */
    public final List<Promotion> items;
    /**
     * Only read in the empty-items mode, where it must be non-null because company and logoUrl are
     * dereferenced.
     */
    public final Shop shop;
    public final ShopActionListener listener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns a ListItemViewHolder.
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) viewHolder;
        // Rows are recycled, so every branch sets the visibility of each section it depends on
        // instead of relying on the layout defaults.
        if (this.noActiveShops) {
            ItemBinding binding = listItemViewHolder.binding;
            binding.imageContainer.setVisibility(View.GONE);
            binding.shopContainer.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
            binding.extraInfo.setVisibility(View.VISIBLE);
            binding.endAtView.setVisibility(View.GONE);
            binding.extraInfo.setText(binding.root.getResources().getText(R.string.savings_no_active_shops));
            // The placeholder text becomes clickable through the holder. The promotion branch
            // clears this listener, so a recycled row does not keep it.
            binding.extraInfo.setOnClickListener(new DispatchingClickListener(listItemViewHolder, 7));
        } else if (!this.items.isEmpty()) {
            // Indexing by position is valid here because getItemCount returns items.size() in this
            // mode.
            Promotion promotion = this.items.get(position);
            ItemBinding binding = listItemViewHolder.binding;
            binding.imageContainer.setVisibility(View.VISIBLE);
            binding.shopContainer.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(promotion.title);
            UtilsKt.loadImage(promotion.image, binding.image);
            binding.shopName.setText(promotion.shopName);
            UtilsKt.loadCircleImage(promotion.shopLogo, binding.shopLogo);
            // A null endDate hides the whole expiry row. Otherwise the date is formatted with the
            // holder's SessionPrefs and the view's resources.
            if (promotion.endDate == null) {
                binding.endAtView.setVisibility(View.GONE);
            } else {
                binding.endAtView.setVisibility(View.VISIBLE);
                TextView endAt = binding.endAt;
                Calendar endDate = promotion.endDate;
                SessionPrefs holderSettings = listItemViewHolder.persistence;
                Resources resources = binding.root.getResources();
                endAt.setText(UtilsKt.formatValidTill(endDate, holderSettings, resources));
            }
            binding.extraInfo.setText(UtilsKt.htmlToSpanned(promotion.description));
            TextView extraInfo = binding.extraInfo;
            // The link colour and LinkMovementMethod make links in the HTML description tappable.
            extraInfo.setLinkTextColor(ContextCompat.getColor(extraInfo.getContext(), R.color.link_text_color));
            binding.extraInfo.setMovementMethod(LinkMovementMethod.getInstance());
            // Removes any click listener the placeholder branch left on this recycled view.
            binding.extraInfo.setOnClickListener(null);
            // description must be non-null because length() is called on it. An empty string hides the
            // view, although it was still bound.
            binding.extraInfo.setVisibility(promotion.description.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // No offers: only the shop itself is shown
            Shop shop = this.shop;
            // Every section is reset, because this row may be reused from a promotion row; the
            // image area and description stay hidden.
            ItemBinding binding = listItemViewHolder.binding;
            binding.imageContainer.setVisibility(View.GONE);
            binding.shopContainer.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.VISIBLE);
            binding.extraInfo.setVisibility(View.GONE);
            binding.endAtView.setVisibility(View.GONE);
            binding.title.setText(binding.root.getResources().getText(R.string.no_offers));
            binding.shopName.setText(shop.company);
            UtilsKt.loadCircleImage(shop.logoUrl, binding.shopLogo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        // Id of the child view that is looked up; reported if it is missing
        int missingId = R.id.endAt;
        // missingId is updated just before each lookup, so at the throw it names the first absent
        // child. For example, if endAt and endAtView exist but extraInfo does not, the message
        // names extraInfo.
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
                        missingId = R.id.image_container;
                        FrameLayout imageContainer = (FrameLayout) AppUtils.findChildViewById(view, R.id.image_container);
                        if (imageContainer != null) {
                            missingId = R.id.root_container;
                            LinearLayout rootContainer = (LinearLayout) AppUtils.findChildViewById(view, R.id.root_container);
                            if (rootContainer != null) {
                                missingId = R.id.shop_container;
                                LinearLayout shopContainer = (LinearLayout) AppUtils.findChildViewById(view, R.id.shop_container);
                                if (shopContainer != null) {
                                    missingId = R.id.shopLogo;
                                    ImageView shopLogo = (ImageView) AppUtils.findChildViewById(view, R.id.shopLogo);
                                    if (shopLogo != null) {
                                        missingId = R.id.shopName;
                                        TextView shopName = (TextView) AppUtils.findChildViewById(view, R.id.shopName);
                                        if (shopName != null) {
                                            missingId = R.id.title;
                                            TextView title = (TextView) AppUtils.findChildViewById(view, R.id.title);
                                            if (title != null) {
                                                // The layout root must be a CardView, or this cast
                                                // throws.
                                                ItemBinding binding = new ItemBinding((CardView) view, endAt, endAtView, extraInfo, image,
                                                        imageContainer, rootContainer, shopContainer, shopLogo, shopName, title);
                                                return new ListItemViewHolder(settings, binding, listener);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the full resource name is put into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // noActiveShops with 5 items gives 1; no flag and 0 items gives 1 (the "no offers" row);
        // no flag and 3 items gives 3.
        return this.noActiveShops || this.items.isEmpty() ? 1 : this.items.size();
    }

    /**
     * The list and shop are stored as passed; noActiveShops stays false until it is set from
     * outside.
     */
    public NewsAdapter(final SessionPrefs settings, final List<Promotion> list, final Shop shop, final ShopActionListener listener) {
        super();
        this.settings = settings;
        this.items = list;
        this.shop = shop;
        this.listener = listener;
    }
}
