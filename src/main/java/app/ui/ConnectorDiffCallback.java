package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import nl.ralrotia.loyalty.api.ConnectorResponseRow;
import nl.ralrotia.loyalty.api.TransactionResponseRow;

import app.data.shop.Shop;

/**
 * kind picks the item type: 0 means connector rows, 1 means shops, and any other value means
 * transaction rows.
 */
public final class ConnectorDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ConnectorDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newBItem) {
        switch (kind) {
            case 0: {
                ConnectorResponseRow oldItem2 = (ConnectorResponseRow) oldItem;
                ConnectorResponseRow newItem = (ConnectorResponseRow) newBItem;
                return false;
            }
            case 1: {
                Shop oldShop = (Shop) oldItem;
                Shop newShop = (Shop) newBItem;
                return false;
            }
            default: {
                TransactionResponseRow oldItem3 = (TransactionResponseRow) oldItem;
                TransactionResponseRow newItem3 = (TransactionResponseRow) newBItem;
                return false;
            }
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0: {
                ConnectorResponseRow oldItem2 = (ConnectorResponseRow) oldItem;
                ConnectorResponseRow newItem2 = (ConnectorResponseRow) newItem;
                return false;
            }
            case 1: {
                Shop oldShop = (Shop) oldItem;
                Shop newShop = (Shop) newItem;
                return false;
            }
            default: {
                TransactionResponseRow oldItem3 = (TransactionResponseRow) oldItem;
                TransactionResponseRow newItem3 = (TransactionResponseRow) newItem;
                return false;
            }
        }
    }
}
