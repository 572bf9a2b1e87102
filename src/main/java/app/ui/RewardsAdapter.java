/*
 * Reward list with three display modes, chosen at bind time. When noActiveShops is set it shows a
 * single notice. When the reward list is empty it shows a single no-rewards row for the root shop.
 * Otherwise it shows one card per reward, with progress toward the points the reward needs. View
 * holders are built by finding every child of the reward item layout and wrapping them in a
 * binding given to a ClickableViewHolder with the listener. getItemCount and onBindViewHolder must
 * agree on the mode, so changing noActiveShops needs a full refresh.
 */
package app.ui;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import app.addcard.ClickHandler;
import app.addcard.DispatchingClickListener;
import app.auth.Reward;
import app.data.shop.Shop;
import app.databinding.RewardItemBinding;
import app.di.ActionClickListener;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;

/**
 * A {@link RecyclerView.Adapter} that can display a {@link Reward}.
 */
public final class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder, so its size must not change without notifying the
     * adapter.
     */
    public final List<Reward> rewards;

    /**
     * Singular and plural unit names, chosen per reward by its point count.
     */
    public final String pointLabel;
    public final String pointsLabel;
    /**
     * Supplies the name and logo only for the empty-list row.
     */
    public final @NonNull Shop shop;

    /**
     * Mutable so RewardDataListener can switch modes after creation. When true it overrides any
     * rewards in the list.
     */
    public boolean noActiveShops;

    /**
     * Handed to every view holder this adapter creates; may be null.
     */
    public final @Nullable RewardActionListener listener;

    public RewardsAdapter(@NonNull List<Reward> rewards, @NonNull Shop shop, @NonNull String pointLabel, @NonNull String pointsLabel, @Nullable RewardActionListener listener) {
        this.rewards = rewards;
        this.shop = shop;
        this.pointLabel = pointLabel;
        this.pointsLabel = pointsLabel;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward, parent, false);
        // Each lookup records its id so the first missing view can be reported
        int id = R.id.description;
        TextView description = ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(view, R.id.image);
            if (image != null) {
                id = R.id.imageContainer;
                FrameLayout imageContainer = ViewBindings.findChildViewById(view, R.id.imageContainer);
                if (imageContainer != null) {
                    id = R.id.pointsEarnedProgressBar;
                    ProgressBar pointsEarnedProgressBar = ViewBindings.findChildViewById(view, R.id.pointsEarnedProgressBar);
                    if (pointsEarnedProgressBar != null) {
                        id = R.id.pointsEarnedTextView;
                        TextView pointsEarnedTextView = ViewBindings.findChildViewById(view, R.id.pointsEarnedTextView);
                        if (pointsEarnedTextView != null) {
                            id = R.id.progressBarContainer;
                            FrameLayout progressBarContainer = ViewBindings.findChildViewById(view, R.id.progressBarContainer);
                            if (progressBarContainer != null) {
                                id = R.id.redeemVoucherContainer;
                                FrameLayout redeemVoucherContainer = ViewBindings.findChildViewById(view, R.id.redeemVoucherContainer);
                                if (redeemVoucherContainer != null) {
                                    id = R.id.root_container;
                                    LinearLayout rootContainer = ViewBindings.findChildViewById(view, R.id.root_container);
                                    if (rootContainer != null) {
                                        id = R.id.shopContainer;
                                        LinearLayout shopContainer = ViewBindings.findChildViewById(view, R.id.shopContainer);
                                        if (shopContainer != null) {
                                            id = R.id.shopLogo;
                                            ImageView shopLogo = ViewBindings.findChildViewById(view, R.id.shopLogo);
                                            if (shopLogo != null) {
                                                id = R.id.shopName;
                                                TextView shopName = ViewBindings.findChildViewById(view, R.id.shopName);
                                                if (shopName != null) {
                                                    id = R.id.subTitle;
                                                    TextView subTitle = ViewBindings.findChildViewById(view, R.id.subTitle);
                                                    if (subTitle != null) {
                                                        id = R.id.title;
                                                        TextView title = ViewBindings.findChildViewById(view, R.id.title);
                                                        if (title != null) {
                                                            // All thirteen children were found. The root is cast
                                                            // to CardView, so the item layout's root must be
                                                            // one.
                                                            RewardItemBinding binding = new RewardItemBinding((CardView) view, description, image,
                                                                    imageContainer, pointsEarnedProgressBar, pointsEarnedTextView, progressBarContainer,
                                                                    redeemVoucherContainer, rootContainer, shopContainer, shopLogo, shopName, subTitle, title);
                                                            return new ClickableViewHolder(binding, listener);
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
                }
            }
        }
        // Reached only when a lookup failed, and id holds the view that was missing. Example: if
        // every view before the shop logo exists but the logo does not, the message names
        // R.id.shopLogo.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only returns ClickableViewHolder, so
        // this cast holds.
        ClickableViewHolder viewHolder = (ClickableViewHolder) holder;
        // Holders are recycled across modes, so each branch resets the visibilities it relies on.
        if (noActiveShops) {
            RewardItemBinding binding = viewHolder.binding;
            binding.shopContainer.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
            binding.description.setVisibility(View.VISIBLE);
            binding.progressBarContainer.setVisibility(View.GONE);
            binding.redeemVoucherContainer.setVisibility(View.GONE);
            binding.imageContainer.setVisibility(View.GONE);
            binding.description.setText(binding.rootView.getResources().getText(R.string.savings_no_active_shops));
            // Only in this mode does the description view itself respond to taps.
            binding.description.setOnClickListener(new DispatchingClickListener(viewHolder, 9));
        } else {
            // In this mode getItemCount is 1, so the only position is 0 and there is no reward to
            // read; the root shop fills the row instead.
            if (rewards.isEmpty()) {
                RewardItemBinding binding = viewHolder.binding;
                binding.shopContainer.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.VISIBLE);
                binding.description.setVisibility(View.GONE);
                binding.progressBarContainer.setVisibility(View.GONE);
                binding.redeemVoucherContainer.setVisibility(View.GONE);
                binding.imageContainer.setVisibility(View.GONE);
                binding.title.setText(binding.rootView.getResources().getText(R.string.no_rewards));
                binding.subTitle.setVisibility(View.GONE);
                binding.shopName.setText(shop.name);
                UtilsKt.loadCircleImage(shop.logoUrl, binding.shopLogo);
            } else {
                // The position is in range here because getItemCount returns rewards.size() in
                // this mode.
                Reward reward = rewards.get(position);
                RewardItemBinding binding = viewHolder.binding;
                binding.shopContainer.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.VISIBLE);
                binding.description.setVisibility(View.VISIBLE);
                binding.subTitle.setVisibility(View.GONE);
                // A non-empty url switches the title to the link colour. reward.url must not be
                // null.
                binding.title.setTextColor(ContextCompat.getColor(binding.rootView.getContext(),
                        reward.url.length() > 0 ? R.color.link_text_color : R.color.text_view_text_color));
                binding.title.setText(reward.title);
                binding.description.setText(UtilsKt.htmlToSpanned(reward.description));
                // LinkMovementMethod lets link spans in the converted description respond to taps.
                binding.description.setMovementMethod(LinkMovementMethod.getInstance());
                // Clears the tap handler that the no-active-shops row may have left on this
                // recycled view.
                binding.description.setOnClickListener(null);
                // imageUrl must not be null. An empty one hides the image frame, though loadImage
                // is still called.
                binding.imageContainer.setVisibility(reward.imageUrl.length() == 0 ? View.GONE : View.VISIBLE);
                UtilsKt.loadImage(reward.imageUrl, binding.image);
                // Both the maximum and the progress are truncated to whole numbers for the bar.
                binding.pointsEarnedProgressBar.setMax((int) reward.points);
                // Progress is capped at the points needed
                double earned = reward.pointsEarned > reward.points ? reward.points : reward.pointsEarned;
                int progress = (int) earned;
                binding.pointsEarnedProgressBar.setProgress(progress);
                String pointsText;
                // Example: points 10.5 with 12 earned caps to 10.5, giving progress 10. Since
                // (int) 10.5 differs from 10.5, the text is "10 / 10.5". Points 20.0 with 7.9
                // earned gives "7 / 20".
                if ((int) reward.points != reward.points) {
                    pointsText = progress + " / " + reward.points;
                } else {
                    pointsText = progress + " / " + (int) reward.points;
                }
                binding.pointsEarnedTextView.setText(pointsText);
                String needed = String.valueOf((int) reward.points);
                // The plural label is used only above 1: points 1.0 or 0.5 use pointLabel, 2.0
                // uses pointsLabel. The count in the subtitle is truncated, so 10.5 shows as 10.
                String label = reward.points > 1.0 ? pointsLabel : pointLabel;
                binding.subTitle.setText(binding.rootView.getContext().getString(R.string.buy_with, needed, label));
                UtilsKt.loadCircleImage(reward.shopLogoUrl, binding.shopLogo);
                binding.shopName.setText(reward.shopName);
                // A reward needing 0 points hides the progress bar, while its redeem container
                // still shows whenever pointsEarned is 0 or more.
                binding.progressBarContainer.setVisibility(reward.points != 0.0 ? View.VISIBLE : View.GONE);
                // The redeem container shows once the points earned reach the points needed.
                binding.redeemVoucherContainer.setVisibility(reward.pointsEarned >= reward.points ? View.VISIBLE : View.GONE);
                // Image, title and redeem taps each get their own handler, bound to this reward
                // object at bind time.
                binding.image.setOnClickListener(new ClickHandler(reward, 9));
                binding.title.setOnClickListener(new app.di.ClickHandler(reward, viewHolder, 5));
                binding.redeemVoucherContainer.setOnClickListener(new ActionClickListener(viewHolder, reward, 8));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both special modes show exactly one row, matching the branches in onBindViewHolder.
        if (noActiveShops || rewards.isEmpty()) {
            return 1;
        }
        return rewards.size();
    }
}
