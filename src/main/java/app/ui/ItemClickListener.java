/*
 * Click handler for a shop row. It reads the row's current adapter position and picks that shop
 * from the adapter's list. Depending on the action set at construction, it either starts an email
 * to the shop or opens the shop's website inside the adapter's fragment.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.api.UtilsKt;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 sends an email to the shop's address; every other value opens the shop's website.
     */
    public final int actionType;

    public final ShopsAdapter adapter;

    public final LocationViewHolder viewHolder;

    public ItemClickListener(ShopsAdapter shopsAdapter, LocationViewHolder locationViewHolder, int actionType) {
        this.actionType = actionType;
        this.adapter = shopsAdapter;
        this.viewHolder = locationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A row removed or not laid out yet has no position and no shop to open.
        if (this.viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (this.actionType) {
            case 0:
                ShopsAdapter this$0 = this.adapter;
                LocationViewHolder viewHolder = this.viewHolder;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                // The position is read again here at click time rather than captured at bind time,
                // so the shop opened matches the row even after items have moved.
                UtilsKt.sendEmail(this$0.shops.get(viewHolder.getAdapterPosition()).email, this$0.fragment);
                return;
            default:
                ShopsAdapter this$02 = this.adapter;
                LocationViewHolder viewHolder2 = this.viewHolder;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder2, "$viewHolder");
                UtilsKt.openUrlInFragment(this$02.shops.get(viewHolder2.getAdapterPosition()).website, this$02.fragment);
                return;
        }
    }
}
