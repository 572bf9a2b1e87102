package app.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.SessionPrefs;
import app.databinding.ShopItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder for a shop item. Both switch click listeners report through its changeListener.
 */
public final class ShopViewHolder extends RecyclerView.ViewHolder {
    public final ShopItemBinding binding;
    public final OnTransactionUpdateListener changeListener;
    public SessionPrefs persistenceService;

    public ShopViewHolder(ShopItemBinding binding2, SessionPrefs persistenceService2, OnTransactionUpdateListener changeListener2) {
        super(rootOf(binding2));
        // Both services are checked before any field is set, so a missing one fails construction.
        // The binding itself is not checked.
        Intrinsics.checkNotNullParameter(persistenceService2, "persistenceService");
        Intrinsics.checkNotNullParameter(changeListener2, "changeListener");
        this.binding = binding2;
        this.persistenceService = persistenceService2;
        this.changeListener = changeListener2;
    }

    // Both layout variants of the binding expose the same root view.
    private static LinearLayout rootOf(ShopItemBinding binding2) {
        switch (binding2.variant) {
            case 0:
                return binding2.rootLayout;
            default:
                return binding2.rootLayout;
        }
    }
}
