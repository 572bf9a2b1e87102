/*
 * RecyclerView adapter that shows one icon per social link. The icon drawable is chosen by
 * matching the link's name, and an unmatched name shows a warning icon. fixedWidth decides the
 * row's layout: 0 makes the bare ImageView the row, while a positive value puts the icon in a
 * square of that size inside a FrameLayout. A click handler is attached to each holder when it is
 * created.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.di.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import app.data.shop.SocialLink;

public final class SocialLinksAdapter extends RecyclerView.Adapter<SocialViewHolder> {

    public final List<SocialLink> socials;
    /**
     * 0 means no fixed size. Any other value is used as both width and height of the icon inside
     * its frame.
     */
    public final int fixedWidth;

    public SocialLinksAdapter(List<SocialLink> socials, int fixedWidth) {
        super();
        this.socials = socials;
        this.fixedWidth = fixedWidth;
    }

    /**
     * Example: defaultMask 3 with fixedWidth 48 stores 0, while defaultMask 1 with fixedWidth 48
     * stores 48.
     */
    public SocialLinksAdapter(List<SocialLink> socials, int fixedWidth, int defaultMask) {
        super();
        // Bit 2 of the mask falls back to the default width of 0
        int width = (defaultMask & 2) != 0 ? 0 : fixedWidth;
        this.socials = socials;
        this.fixedWidth = width;
    }

    @Override
    public void onBindViewHolder(final SocialViewHolder holder, final int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The index must be below getItemCount(). The list is read directly, so changing it
        // without notifying the adapter can break binding.
        SocialLink social = this.socials.get(index);
        Intrinsics.checkNotNullParameter(social, "social");

        String name = social.name;
        int iconRes;
        // Names are matched exactly and case-sensitively, so a name such as "facebook" falls
        // through to the warning icon.
        if (Intrinsics.areEqual(name, "Whatsup")) {
            iconRes = R.drawable.ic_social_whatsup;
        } else if (Intrinsics.areEqual(name, "Facebook")) {
            iconRes = R.drawable.ic_social_facebook;
        } else if (Intrinsics.areEqual(name, "Linkedin")) {
            iconRes = R.drawable.ic_social_linkedin;
        } else if (Intrinsics.areEqual(name, "Instagram")) {
            iconRes = R.drawable.ic_social_instagram;
        } else if (Intrinsics.areEqual(name, "Pinterest")) {
            iconRes = R.drawable.ic_social_pinterest;
        } else if (Intrinsics.areEqual(name, "Twitter")) {
            iconRes = R.drawable.ic_social_twitter;
        } else if (Intrinsics.areEqual(name, "Youtube")) {
            iconRes = R.drawable.ic_social_youtube;
        } else {
            // Any unmatched name, including null, gets the warning drawable.
            iconRes = R.drawable.ic_warning;
        }

        holder.icon.setImageResource(iconRes);
    }

    @Override
    public SocialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SocialViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");

        // With no fixed width, the ImageView itself is the item view, so itemView and icon are the
        // same object.
        if (this.fixedWidth == 0) {
            ImageView imageView = new ImageView(parent.getContext());
            holder = new SocialViewHolder(imageView, imageView);
        } else {
            FrameLayout frame = new FrameLayout(parent.getContext());
            ImageView imageView = new ImageView(parent.getContext());
            // The icon gets square layout params of fixedWidth by fixedWidth inside the frame.
            frame.addView(imageView, new FrameLayout.LayoutParams(this.fixedWidth, this.fixedWidth));
            holder = new SocialViewHolder(frame, imageView);
        }

        // The listener is attached once per created holder, not on each bind, so a recycled holder
        // keeps it.
        holder.itemView.setOnClickListener(new ClickHandler(this, holder, 6));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the list's current size.
        return this.socials.size();
    }
}
