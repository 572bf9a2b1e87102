/*
 * Row holder for voucher items that keeps the item's binding and the session prefs together. The
 * view handed to RecyclerView is the binding's root. A null persistenceService fails Kotlin's
 * parameter null check before any field is set.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.auth.SessionPrefs;
import app.databinding.ItemVoucherBinding;

/**
 * Row holder that keeps the session prefs next to its binding; the binding supplies the item view.
 */
public final class VoucherViewHolder extends RecyclerView.ViewHolder {
    public final ItemVoucherBinding binding;
    public final SessionPrefs persistenceService;

    public VoucherViewHolder(SessionPrefs persistenceService, ItemVoucherBinding binding) {
        super(binding.root);
        // super has already used the binding, so a null binding fails before this check does.
        Intrinsics.checkNotNullParameter(persistenceService, "persistenceService");
        this.persistenceService = persistenceService;
        this.binding = binding;
    }
}
