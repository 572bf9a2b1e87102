/*
 * RecyclerView adapter for transaction history. Each row shows two texts: the timestamp with an
 * optional note, and an amount with its unit. Rows come from the public transactions list, which
 * starts empty; getItemCount and onBindViewHolder both index that list directly. View holders wrap
 * a TransactionItemBinding built by hand from item_transaction, and creation throws when either
 * text view is missing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TransactionItemBinding;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.TransactionResponseRow;

/**
 * Binding and counting read the public transactions field, not a list submitted to ListAdapter.
 */
public final class TransactionRowAdapter extends ListAdapter {
    /**
     * Assigning a new list here does not notify the adapter by itself.
     */
    public List<TransactionResponseRow> transactions;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns TransactionViewHolder.
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) viewHolder;
        // position runs from 0 to transactions.size() minus 1, the count that getItemCount
        // reports.
        TransactionResponseRow row = transactions.get(position);
        // The date is always the first line. Notes are added only when non-null, so missing notes
        // leave no empty line.
        ArrayList dateNotes = new ArrayList<>();
        dateNotes.add(row.getTransaction().getTimestamp());
        String notes = row.getTransaction().getNote();
        if (notes != null) {
            dateNotes.add(notes);
        }
        // A limit of -1 joins every part, with no prefix or postfix. Example: timestamp T with
        // note N gives T, then N on the next line; with no note it gives just T.
        transactionViewHolder.binding.dateNotes.setText(CollectionsKt.joinToString(dateNotes, "\n", "", "", -1, "...", null));
        ArrayList pointsParts = new ArrayList<>();
        String unit;
        // Payments show their own amount and unit, other rows show points
        if (Intrinsics.areEqual(row.getCard().getCardType(), "Payment")) {
            String amount = row.getTransaction().getAmount();
            if (amount != null) {
                pointsParts.add(amount);
            }
            unit = row.getTransaction().getCurrency();
            if (unit != null) {
                pointsParts.add(unit);
            }
        } else {
            String amount = row.getTransaction().getPoints();
            if (amount != null) {
                pointsParts.add(amount);
            }
            unit = row.getTransaction().getLabel();
            if (unit != null) {
                pointsParts.add(unit);
            }
        }
        // Example: amount 5.00 with currency EUR gives 5.00 EUR, a missing unit leaves just the
        // amount, and both missing leave the text empty.
        transactionViewHolder.binding.pointsUnit.setText(CollectionsKt.joinToString(pointsParts, " ", "", "", -1, "...", null));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        // Id of the child view that is looked up; reported if it is missing
        int missingId = R.id.tv_date_notes;
        // A null result skips the binding and falls through to the exception below.
        TextView dateNotes = (TextView) AppUtils.findChildViewById(view, R.id.tv_date_notes);
        if (dateNotes != null) {
            missingId = R.id.tv_points_unit;
            TextView pointsUnit = (TextView) AppUtils.findChildViewById(view, R.id.tv_points_unit);
            if (pointsUnit != null) {
                // The root is cast to LinearLayout, so an item_transaction root of another type
                // throws ClassCastException.
                TransactionItemBinding binding = new TransactionItemBinding((LinearLayout) view, dateNotes, pointsUnit);
                return new TransactionViewHolder(binding);
            }
        }
        // missingId names the first lookup that returned null, since each step advances it only
        // after the previous view was found.
        String resourceName = view.getResources().getResourceName(missingId);
        // Example: with tv_date_notes present but tv_points_unit absent, missingId is
        // tv_points_unit and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // With transactions holding 3 rows the list shows 3 items, whatever ListAdapter itself
        // holds.
        return transactions.size();
    }

    public TransactionRowAdapter() {
        // Starts with an empty list, so getItemCount is 0 until transactions is assigned.
        super(new ConnectorDiffCallback(2));
        // Kotlin's EmptyList is read-only, so rows arrive by assigning a new list, not by adding
        // to this one.
        transactions = EmptyList.INSTANCE;
    }

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TransactionItemBinding binding;

        public TransactionViewHolder(final TransactionItemBinding binding) {
            // binding.root becomes the holder's itemView, the view that RecyclerView attaches and
            // recycles.
            super(binding.root);
            this.binding = binding;
        }
    }
}
