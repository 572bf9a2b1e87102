/*
 * Holder for one shop row. It keeps the row's binding, a persistence service and a change
 * listener; the click listeners of the row's two switches reach that change listener through this
 * holder.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.SessionPrefs;
import app.databinding.ShopItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ShopViewHolder extends RecyclerView.ViewHolder {
    public final ShopItemBinding binding;
    public final OnTransactionUpdateListener changeListener;
    /**
     * Unlike the other fields this one is not final, so it can be replaced after construction.
     */
    public SessionPrefs persistenceService;

    public ShopViewHolder(ShopItemBinding binding, SessionPrefs persistenceService, OnTransactionUpdateListener changeListener) {
        // rootOf is static because nothing on this can be used before super returns; as a result,
        // a null binding fails here, before the parameter checks below run.
        super(rootOf(binding));
        Intrinsics.checkNotNullParameter(persistenceService, "persistenceService");
        Intrinsics.checkNotNullParameter(changeListener, "changeListener");
        this.binding = binding;
        this.persistenceService = persistenceService;
        this.changeListener = changeListener;
    }

    // Both layout variants of the binding expose the same root view.
    private static LinearLayout rootOf(ShopItemBinding binding) {
        switch (binding.variant) {
            case 0:
                return binding.rootLayout;
            default:
                return binding.rootLayout;
        }
    }
}
