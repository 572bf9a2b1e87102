package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RewardItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder for a reward item. A null binding fails at binding.rootView before the listener check
 * runs.
 */
public final class ClickableViewHolder extends RecyclerView.ViewHolder {
    public final RewardItemBinding binding;
    public final RewardActionListener clickListener;

    public ClickableViewHolder(RewardItemBinding binding, RewardActionListener clickListener) {
        super(binding.rootView);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
