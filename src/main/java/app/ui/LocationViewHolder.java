/*
 * Row holder for one location item; it keeps the binding and hands the binding's root view to
 * RecyclerView.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LocationItemBinding;

public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final LocationItemBinding binding;

    public LocationViewHolder(LocationItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
