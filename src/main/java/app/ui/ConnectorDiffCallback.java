/*
 * Tells RecyclerView's DiffUtil how to compare list items of three row types chosen by kind: 0 for
 * connector rows, 1 for shops, and any other value for transaction rows. Both methods cast each
 * item to the chosen type and then answer false. As a result DiffUtil counts no old item as the
 * same as, or unchanged from, a new one.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import nl.ralrotia.loyalty.api.ConnectorResponseRow;
import nl.ralrotia.loyalty.api.TransactionResponseRow;

import app.data.shop.Shop;

public final class ConnectorDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Set once at construction and must match the items in the list, because an item of another
     * type fails the cast with ClassCastException.
     */
    public final int kind;

    public ConnectorDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0: {
                ConnectorResponseRow oldEntry = (ConnectorResponseRow) oldItem;
                ConnectorResponseRow newEntry = (ConnectorResponseRow) newItem;
                return false;
            }
            case 1: {
                Shop oldShop = (Shop) oldItem;
                Shop newShop = (Shop) newItem;
                return false;
            }
            default: {
                TransactionResponseRow oldEntry = (TransactionResponseRow) oldItem;
                TransactionResponseRow newEntry = (TransactionResponseRow) newItem;
                return false;
            }
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Uses the same kind-to-type mapping as areItemsTheSame.
        switch (kind) {
            case 0: {
                ConnectorResponseRow oldEntry = (ConnectorResponseRow) oldItem;
                ConnectorResponseRow newEntry = (ConnectorResponseRow) newItem;
                return false;
            }
            case 1: {
                Shop oldShop = (Shop) oldItem;
                Shop newShop = (Shop) newItem;
                return false;
            }
            default: {
                TransactionResponseRow oldEntry = (TransactionResponseRow) oldItem;
                TransactionResponseRow newEntry = (TransactionResponseRow) newItem;
                return false;
            }
        }
    }
}
