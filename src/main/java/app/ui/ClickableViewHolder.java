package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RewardItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder for a reward item. A null binding fails at binding2.rootView before the listener check
 * runs.
 */
public final class ClickableViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final RewardItemBinding binding;
    public final RewardActionListener clickListener;

    public ClickableViewHolder(RewardItemBinding binding2, RewardActionListener clickListener2) {
        super(binding2.rootView);
        Intrinsics.checkNotNullParameter(clickListener2, "clickListener");
        this.binding = binding2;
        this.clickListener = clickListener2;
    }
}
