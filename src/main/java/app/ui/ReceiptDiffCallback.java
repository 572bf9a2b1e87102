/*
 * Compares list items for RecyclerView's DiffUtil, for either receipts or voucher-with-shop rows.
 * Every branch casts both items and then returns false. So DiffUtil treats each old item as
 * different from each new one.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import nl.ralrotia.loyalty.api.ReceiptEntity;

import app.auth.VoucherWithShop;

/**
 * kind picks the item type: 0 means receipts and any other value means VoucherWithShop rows.
 */
public final class ReceiptDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Must match the item type in the list: receipts in a list with kind 1, or vouchers with kind
     * 0, fail the cast with ClassCastException.
     */
    public final int kind;

    public ReceiptDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0: {
                ReceiptEntity oldEntry = (ReceiptEntity) oldItem;
                ReceiptEntity newEntry = (ReceiptEntity) newItem;
                return false;
            }
            default: {
                VoucherWithShop oldEntry = (VoucherWithShop) oldItem;
                VoucherWithShop newEntry = (VoucherWithShop) newItem;
                return false;
            }
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Uses the same kind-to-type mapping as areItemsTheSame.
        switch (kind) {
            case 0: {
                ReceiptEntity oldEntry = (ReceiptEntity) oldItem;

                ReceiptEntity newEntry = (ReceiptEntity) newItem;
                return false;
            }
            default: {
                VoucherWithShop oldEntry = (VoucherWithShop) oldItem;
                VoucherWithShop newEntry = (VoucherWithShop) newItem;
                return false;
            }
        }
    }
}
