/*
 * Recycler adapter that shows receipt lines, each with quantity, product name, discount, unit
 * price and line total. Item count and binding both read the public receipts field, not the list
 * submitted to the ListAdapter, so rows appear only after that field is assigned. View creation
 * checks every required child view and fails on the first one that is missing. Binding derives the
 * line total from price and quantity and subtracts either a percentage or a fixed discount.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ReceiptItemBinding;
import app.util.AppUtils;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.ReceiptEntity;

public final class ReceiptAdapter extends ListAdapter<ReceiptEntity, ReceiptAdapter.ReceiptViewHolder> {
    /**
     * Starts empty, so the adapter reports zero rows until a list is assigned.
     */
    public List<ReceiptEntity> receipts = EmptyList.INSTANCE;

    public static final class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public final ReceiptItemBinding binding;

        public ReceiptViewHolder(ReceiptItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connector_details, parent, false);
        LinearLayout root = (LinearLayout) view;
        // Remembers which view was looked up last, for the error message
        int missingId = R.id.tv_discount;
        // Lookups run in a fixed order (discount, price, product name, quantity, total), and
        // missingId moves forward before each one, so a failure names the exact view that was
        // missing.
        TextView discount = (TextView) AppUtils.findChildViewById(view, R.id.tv_discount);
        if (discount != null) {
            missingId = R.id.tv_price;
            TextView price = (TextView) AppUtils.findChildViewById(view, R.id.tv_price);
            if (price != null) {
                missingId = R.id.tv_product_name;
                TextView productName = (TextView) AppUtils.findChildViewById(view, R.id.tv_product_name);
                if (productName != null) {
                    missingId = R.id.tv_qty;
                    TextView quantity = (TextView) AppUtils.findChildViewById(view, R.id.tv_qty);
                    if (quantity != null) {
                        missingId = R.id.tv_total;
                        TextView total = (TextView) AppUtils.findChildViewById(view, R.id.tv_total);
                        if (total != null) {
                            // The root LinearLayout is passed twice, once as the binding's root
                            // and once as its layout field.
                            ReceiptItemBinding binding = new ReceiptItemBinding(root, root, discount, price, productName, quantity, total);
                            return new ReceiptViewHolder(binding);
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout that lacks one of the views fails at row creation with the resource name in the
        // message, instead of failing later at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        // Position indexes the receipts field directly.
        ReceiptEntity receiptEntity = this.receipts.get(position);
        holder.binding.quantity.setText(String.valueOf(receiptEntity.getQuantity()));
        TextView productNameView = holder.binding.productName;
        String productName = receiptEntity.getProductName();
        String trimmed;
        // A null name shows as empty text; otherwise surrounding whitespace is trimmed.
        if (productName == null || (trimmed = StringsKt.trim(productName).toString()) == null) {
            trimmed = "";
        }
        productNameView.setText(trimmed);
        Double itemPrice = receiptEntity.getItemPrice();
        double discount = 0.0;
        double price = itemPrice == null ? 0.0 : itemPrice.doubleValue();
        Integer quantity = receiptEntity.getQuantity();
        // A null quantity counts as 1; price 2.50 with quantity 3 gives a line total of 7.50.
        double total = price * (quantity == null ? 1 : quantity.intValue());
        Double discountPercentage = receiptEntity.getDiscountPercentage();
        String discountText;
        // A percentage discount takes precedence over a fixed discount value
        if ((discountPercentage == null ? 0.0 : discountPercentage.doubleValue()) != 0.0) {
            Double discountPercentage2 = receiptEntity.getDiscountPercentage();
            String percentText = String.format("%.2f", discountPercentage2 == null ? 0.0 : discountPercentage2.doubleValue());
            discountText = percentText + "%";
            Double discountPercentage3 = receiptEntity.getDiscountPercentage();
            if (discountPercentage3 != null) {
                discount = discountPercentage3;
            }
            // The percentage applies to the whole line total: 10% of 7.50 is 0.75, leaving 6.75,
            // and the label reads "10.00%" before the comma swap.
            discount = discount * total / 100;
            total -= discount;
        } else {
            Double discountValue = receiptEntity.getDiscountValue();
            if ((discountValue == null ? 0.0 : discountValue.doubleValue()) == 0.0) {
                // With neither a percentage nor a fixed value, the label is "0" and the total is
                // unchanged.
                discountText = "0";
            } else {
                Double discountValue2 = receiptEntity.getDiscountValue();
                String valueText = String.format("%.2f", discountValue2 == null ? 0.0 : discountValue2.doubleValue());
                discountText = "\u20ac" + valueText;
                Double discountValue3 = receiptEntity.getDiscountValue();
                if (discountValue3 != null) {
                    discount = discountValue3;
                }
                // A fixed discount comes off the line total once, not per unit: 7.50 minus 1.00
                // gives 6.50, labelled with the euro sign and 1.00.
                total -= discount;
            }
        }
        // The decimal point becomes a comma, so "10.00%" displays as "10,00%".
        holder.binding.discount.setText(StringsKt.replace(discountText, ".", ",", false));
        TextView priceView = holder.binding.price;
        String priceText = String.format("%.2f", receiptEntity.getItemPrice());
        // This field shows the unit price, not the line total.
        priceView.setText(StringsKt.replace("\u20ac" + priceText, ".", ",", false));
        TextView totalView = holder.binding.total;
        String totalText = String.format("%.2f", Double.valueOf(total));
        // Shows the total after discount, for example "€6,75" for the percentage case above.
        totalView.setText(StringsKt.replace("\u20ac" + totalText, ".", ",", false));
    }

    public ReceiptAdapter() {
        super(new ReceiptDiffCallback(0));
    }

    @Override
    public int getItemCount() {
        // The count comes from the receipts field, matching what onBindViewHolder indexes.
        return this.receipts.size();
    }
}
