package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.databinding.ReceiptItemBinding;
import app.util.AppUtils;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.ReceiptEntity;

/**
 * Shows receipt lines with quantity, name, unit price, discount and the discounted line total.
 */
public final class ReceiptAdapter extends ListAdapter<ReceiptEntity, ReceiptAdapter.ReceiptViewHolder> {
    /**
     * Starts empty so getItemCount is 0 until receipts is assigned.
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
    public ReceiptViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_connector_details, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        // Remembers which view was looked up last, for the error message
        int i2 = R.id.tv_discount;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_discount);
        if (textView != null) {
            i2 = R.id.tv_price;
            TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_price);
            if (textView2 != null) {
                i2 = R.id.tv_product_name;
                TextView textView3 = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_product_name);
                if (textView3 != null) {
                    i2 = R.id.tv_qty;
                    TextView textView4 = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_qty);
                    if (textView4 != null) {
                        i2 = R.id.tv_total;
                        TextView textView5 = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_total);
                        if (textView5 != null) {
                            ReceiptItemBinding binding = new ReceiptItemBinding(linearLayout, linearLayout, textView, textView2, textView3, textView4, textView5);
                            return new ReceiptViewHolder(binding);
                        }
                    }
                }
            }
        }
        // i2 holds the ID of the first view that was not found.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder receiptViewHolder, int i) {
        ReceiptViewHolder receiptViewHolder2 = receiptViewHolder;
        ReceiptEntity receiptEntity = this.receipts.get(i);
        receiptViewHolder2.binding.quantity.setText(String.valueOf(receiptEntity.getQuantity()));
        TextView textView = receiptViewHolder2.binding.productName;
        String productName = receiptEntity.getProductName();
        String trimmed;
        // A null product name is shown as an empty string. Otherwise the trimmed name is shown.
        if (productName == null || (trimmed = StringsKt.trim(productName).toString()) == null) {
            trimmed = "";
        }
        textView.setText(trimmed);
        Double itemPrice = receiptEntity.getItemPrice();
        double d = 0.0;
        // A missing price counts as 0.0.
        double price = itemPrice == null ? 0.0 : itemPrice.doubleValue();
        Integer quantity = receiptEntity.getQuantity();
        // A missing quantity counts as 1. A price of 2.50 with quantity 3 gives a total of 7.50.
        double total = price * (quantity == null ? 1 : quantity.intValue());
        Double discountPercentage = receiptEntity.getDiscountPercentage();
        String str;
        // A percentage discount takes precedence over a fixed discount value
        if ((discountPercentage == null ? 0.0 : discountPercentage.doubleValue()) != 0.0) {
            Double discountPercentage2 = receiptEntity.getDiscountPercentage();
            String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{discountPercentage2 == null ? 0.0 : discountPercentage2.doubleValue()}, 1));
            str = format2 + "%";
            Double discountPercentage3 = receiptEntity.getDiscountPercentage();
            if (discountPercentage3 != null) {
                d = discountPercentage3;
            }
            // The percentage applies to the whole line total: 10% of 7.50 is 0.75, leaving 6.75.
            d = d * total / 100;
            total -= d;
        } else {
            Double discountValue = receiptEntity.getDiscountValue();
            // A null or zero fixed discount is shown as "0" and leaves the total unchanged.
            if ((discountValue == null ? 0.0 : discountValue.doubleValue()) == 0.0) {
                str = "0";
            } else {
                Double discountValue2 = receiptEntity.getDiscountValue();
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{discountValue2 == null ? 0.0 : discountValue2.doubleValue()}, 1));
                str = "\u20ac" + format;
                Double discountValue3 = receiptEntity.getDiscountValue();
                if (discountValue3 != null) {
                    d = discountValue3;
                }
                // The fixed discount is subtracted once per line, not per unit: 7.50 - 1.00 =
                // 6.50.
                total -= d;
            }
        }
        // The decimal point becomes a comma, so "€1.00" is shown as "€1,00".
        receiptViewHolder2.binding.discount.setText(StringsKt.replace(str, ".", ",", false));
        TextView textView2 = receiptViewHolder2.binding.price;
        // This shows the unit price. Quantity and discount affect only the total below.
        String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{receiptEntity.getItemPrice()}, 1));
        textView2.setText(StringsKt.replace("\u20ac" + format3, ".", ",", false));
        TextView textView3 = receiptViewHolder2.binding.total;
        String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(total)}, 1));
        textView3.setText(StringsKt.replace("\u20ac" + format4, ".", ",", false));
    }

    public ReceiptAdapter() {
        super(new ReceiptDiffCallback(0));
    }

    @Override
    public int getItemCount() {
        return this.receipts.size();
    }
}
