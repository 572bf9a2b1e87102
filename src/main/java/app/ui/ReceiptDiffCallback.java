package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import nl.ralrotia.loyalty.api.ReceiptEntity;

import app.auth.VoucherWithShop;

/**
 * kind picks the item type: 0 means receipts and any other value means shop details.
 */
public final class ReceiptDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ReceiptDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldBItem, Object newBItem) {
        switch (kind) {
            case 0: {
                ReceiptEntity oldItem = (ReceiptEntity) oldBItem;
                ReceiptEntity newItem = (ReceiptEntity) newBItem;
                return false;
            }
            default: {
                VoucherWithShop oldItem2 = (VoucherWithShop) oldBItem;
                VoucherWithShop newItem2 = (VoucherWithShop) newBItem;
                return false;
            }
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldBItem, Object newItem) {
        switch (kind) {
            case 0: {
                ReceiptEntity oldItem = (ReceiptEntity) oldBItem;

                ReceiptEntity newItem2 = (ReceiptEntity) newItem;
                return false;
            }
            default: {
                VoucherWithShop oldItem2 = (VoucherWithShop) oldBItem;
                VoucherWithShop newItem3 = (VoucherWithShop) newItem;
                return false;
            }
        }
    }
}
