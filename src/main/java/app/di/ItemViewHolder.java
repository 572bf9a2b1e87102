/*
 * Recycler view holder that keeps a shop card binding and the view type it was created for.
 */
package app.di;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.ShopCardBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    public final ShopCardBinding binding;

    public ItemViewHolder(ShopCardBinding binding, int viewType) {
        // The binding's root view becomes the holder's itemView.
        super(binding.root);
        this.binding = binding;
        this.viewType = viewType;
    }
}
