/*
 * Recycler adapter for the transaction list, reusing ShopItemBinding over the item_connector
 * layout. Each row shows the sale date, the number of receipts, the receipt points and the sale
 * total. Tapping a row hands the holder and its row to an ActionClickListener. Like the receipt
 * adapter, it reads rows from its public transactions field rather than from the submitted
 * ListAdapter list.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.databinding.ShopItemBinding;
import app.di.ActionClickListener;
import app.util.AppUtils;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.ConnectorResponseRow;

public final class TransactionAdapter extends ListAdapter<ConnectorResponseRow, TransactionAdapter.TransactionViewHolder> {
    /**
     * Starts empty, so there are no rows until it is assigned.
     */
    public List<ConnectorResponseRow> transactions;
    public final ConnectorRowListener clickListener;

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final ShopItemBinding binding;
        public final ConnectorRowListener clickListener;

        public TransactionViewHolder(ShopItemBinding binding, ConnectorRowListener connectorRowListener) {
            super(binding.rootLayout);
            this.binding = binding;
            this.clickListener = connectorRowListener;
        }
    }

    public TransactionAdapter(ConnectorRowListener connectorRowListener) {
        super(new ConnectorDiffCallback(0));
        this.clickListener = connectorRowListener;
        this.transactions = EmptyList.INSTANCE;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connector, parent, false);
        LinearLayout root = (LinearLayout) view;
        // Remembers which view was looked up last, for the error message
        int missingId = R.id.tv_date;
        // Lookups run in order (date, items count, items title, products, products title, total);
        // missingId always names the one that failed.
        TextView date = (TextView) AppUtils.findChildViewById(view, R.id.tv_date);
        if (date != null) {
            missingId = R.id.tv_items_count;
            TextView itemsCount = (TextView) AppUtils.findChildViewById(view, R.id.tv_items_count);
            if (itemsCount != null) {
                missingId = R.id.tv_items_title;
                TextView itemsTitle = (TextView) AppUtils.findChildViewById(view, R.id.tv_items_title);
                if (itemsTitle != null) {
                    missingId = R.id.tv_products;
                    TextView products = (TextView) AppUtils.findChildViewById(view, R.id.tv_products);
                    if (products != null) {
                        missingId = R.id.tv_products_title;
                        TextView productsTitle = (TextView) AppUtils.findChildViewById(view, R.id.tv_products_title);
                        if (productsTitle != null) {
                            missingId = R.id.tv_total;
                            TextView total = (TextView) AppUtils.findChildViewById(view, R.id.tv_total);
                            if (total != null) {
                                // The root is passed twice, once as the binding's root and once as
                                // its layout field.
                                ShopItemBinding binding = new ShopItemBinding(root, root, date, itemsCount, itemsTitle, products, productsTitle, total);
                                return new TransactionViewHolder(binding, this.clickListener);
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first view that was not found, so the message names it.
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout mismatch fails at row creation with the missing view's resource name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // The try exists only so that the checked ParseException from date parsing can escape the
        // override through rethrowUnchecked.
        try {
            ConnectorResponseRow row = this.transactions.get(position);
            String total = row.getConnector().getSaleAmount();
            // A missing sale amount is treated as zero.
            if (total == null) {
                total = "0.0";
            }
            // Commas are stripped before parsing, so "1,234.50" becomes 1234.5, and text that
            // still does not parse falls back to 0.0.
            String amount = StringsKt.replace(total, ",", "", false);
            Double parsed = StringsKt.toDoubleOrNull(amount);
            double totalValue = 0.0;
            if (parsed != null) {
                totalValue = parsed.doubleValue();
            }
            String dateString = row.getConnector().getTimestamp();
            // The input pattern expects year-month-day with a time; the output keeps only
            // day-month-year. Both formatters are built anew on each bind.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // A timestamp that does not match the input pattern throws ParseException here, which
            // is rethrown through the catch below.
            Date date = inputFormat.parse(dateString);
            String dateText = outputFormat.format(date);
            holder.binding.dateOrAddress.setText(dateText);
            TextView countView = holder.binding.countOrName;
            Collection items = row.getConnector().getReceipts();
            // A null receipts collection displays as 0.
            countView.setText(String.valueOf(items == null ? 0 : items.size()));
            ((TextView) holder.binding.productsOrMailsSwitch).setText(String.valueOf(row.getConnector().getReceiptPoints()));
            TextView totalView = (TextView) holder.binding.totalOrSaveSwitch;
            String totalText = String.format("%.2f", Double.valueOf(totalValue));
            // After %.2f formatting any dot becomes a comma, so 1234.5 displays as "1234,50".
            totalView.setText(StringsKt.replace(totalText, ".", ",", false));
            // A new listener per bind gives the row click the current holder and row.
            holder.binding.rowOrMailContainer.setOnClickListener(new ActionClickListener(holder, row, 6));
        } catch (Throwable throwable) {
            // The helper never returns normally; its RuntimeException return type only lets this
            // throw statement compile.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    // Rethrows checked exceptions such as a date ParseException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is, without wrapping.
        throw (T) thrown;
    }
}
