/*
 * Holds one list row's view binding together with the session preferences and the shop action
 * listener. An adapter can then reach all three when it reuses the row.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.SessionPrefs;
import app.databinding.ItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores and recycles views as they are scrolled off screen.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;
    public final SessionPrefs persistence;
    public final ShopActionListener clickListener;

    public ListItemViewHolder(SessionPrefs persistenceService, ItemBinding binding,
                              ShopActionListener clickListener) {
        // The binding is dereferenced here before any null check, so a null binding fails with a
        // NullPointerException.
        super(binding.root);

        // Throws if either argument is null, so both fields are always set.
        Intrinsics.checkNotNullParameter(persistenceService, "persistenceService");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.persistence = persistenceService;
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
