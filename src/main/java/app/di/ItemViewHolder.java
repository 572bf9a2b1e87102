package app.di;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.ShopCardBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    public final ShopCardBinding binding;

    public ItemViewHolder(ShopCardBinding binding, int viewType) {
        // binding.root must be a FrameLayout, or this cast throws ClassCastException.
        super(binding.root);
        this.binding = binding;
        this.viewType = viewType;
    }
}
