package nl.ralrotia.loyalty.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.UiCallbackDispatcher;

import collections.EmptyItems;

import app.addcard.ClickHandler;
import app.addcard.DispatchingClickListener;

import core.LazyValue;
import core.UnitValue;

import app.databinding.ListContentBinding;

import datepicker.DatePickerDialog;

import app.function.Function;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import jvm.ClassReflection;
import jvm.LambdaBase;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.ConnectorResponseRow;
import nl.ralrotia.loyalty.api.ShopResponseRow;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

import runtime.Checks;

import app.ui.AppBarFragment;
import app.ui.ConnectorRowListener;
import app.ui.PurchasesFragmentBase;
import app.ui.ReceiptAdapter;
import app.ui.TransactionAdapter;

import app.viewmodel.coroutines.FindConnectorsJob;

import views.ViewFinder;

import widgets.DialogCloseListener;
import widgets.DismissListener;
import app.di.PointsToolbar;

/**
 * Purchases screen. It lists connectors for a chosen month and year, and tapping a row opens a
 * dialog with that connector's receipts.
 */
public final class PurchasesFragment extends PurchasesFragmentBase implements ConnectorRowListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Epoch milliseconds of the chosen date. It starts at creation time and is changed only by
     * DateSelectedListener.
     */
    public long selectedDate;
    public TransactionAdapter adapter;
    public ListContentBinding binding;
    /**
     * Fallbacks used when no shop in the shops list matches a connector. A null logo URL skips
     * image loading.
     */
    public String defaultLogoUrl;
    public String defaultShopName;
    public final LazyValue viewModelProvider;

    public PurchasesFragment() {
        super(R.layout.fragment_purchases);
        this.viewModelProvider = v0_2.a(this, ClassReflection.getOrCreateKotlinClass(ShopsViewModel.class), new PurchasesStoreProducer(this), new PurchasesFactoryProducer(this));
        this.selectedDate = (new Date()).getTime();
        // Kept on the fragment, not the view, so onViewCreated reattaches the same adapter after
        // the view is recreated.
        this.adapter = new TransactionAdapter(this);
    }

    @Override
    public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.Host.ToolbarOffsetListener scanButtonConfigurer) {
        Checks.checkNotNullParameter(appBarLayoutHelper, "appBarLayoutHelper");
        Checks.checkNotNullParameter(scanButtonConfigurer, "scanButtonConfigurer");
        appBarLayoutHelper.setStyle(2);
        String string = getString(R.string.purchases);
        Checks.checkNotNullExpressionValue(string, "getString(R.string.purchases)");
        appBarLayoutHelper.setTitle(string);
        appBarLayoutHelper.setSaveVisibility(8);
        scanButtonConfigurer.onOffsetChanged(8);
    }

    /**
     * The picker is set up for month and year only (showDays false, year picker on). With
     * autoDismiss and cancelable both off, the dialog closes only through its buttons.
     */
    public final void showDatePicker() {
        DatePickerDialog.Builder builder = DatePickerDialog.builder(requireContext());
        builder.setSelectableDays(v0_2.d(new Integer[]{0, 1}));
        builder.initialView = 0;
        builder.autoDismiss = false;
        builder.currentTime = (new Date()).getTime();
        builder.yearOffset = 0;
        builder.selectedDate = selectedDate;
        builder.showYearPicker = true;
        builder.themeRes = 0;
        builder.maxDate = null;
        builder.showDays = false;
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        String string = getString(R.string.new_changes_confirm);
        Checks.checkNotNullExpressionValue(string, "getString(R.string.new_changes_confirm)");
        // Confirming stores the chosen millis and reloads. Cancelling does nothing.
        builder.onDateSelected = new DateSelectedListener();
        builder.positiveText = string;
        String string2 = getString(R.string.new_changes_cancel);
        Checks.checkNotNullExpressionValue(string2, "getString(R.string.new_changes_cancel)");
        builder.onNegative = PurchasesCancelAction.INSTANCE;
        builder.negativeText = string2;
        DatePickerDialog datePicker = new DatePickerDialog(builder.context, builder);
        datePicker.show();
        // Runs after show(). The confirm button starts out disabled.
        datePicker.getButton().setEnabled(false);
    }

    /**
     * Needs binding from onViewCreated, otherwise it throws. It refreshes the header and reloads
     * connectors for the selected month.
     */
    public final void updateDateHeader() {
        int i;
        ListContentBinding savedBinding = binding;
        if (savedBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date(selectedDate));
        // Calendar.MONTH (2) is zero-based, so the +1 gives 1..12. For example, March yields 2 and
        // sends 3. Field 1 is Calendar.YEAR.
        int i2 = calendar.get(2) + 1;
        TextView textView = savedBinding.countText;
        i = calendar.get(1);
        textView.setText(String.valueOf(i));
        // Pattern "MMMM" gives the full month name in the default locale.
        savedBinding.emptyText.setText(DateFormat.format("MMMM", selectedDate).toString());
        ShopsViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // Year and 1-based month are passed. Results arrive through the connectors LiveData
        // observed in onViewCreated.
        viewModel.launchExceptional(new FindConnectorsJob(i, i2, viewModel, true, null));
    }

    public final ShopsViewModel getViewModel() {
        return (ShopsViewModel) viewModelProvider.getValue();
    }

    /**
     * Shows the receipt dialog for a tapped connector row.
     */
    @Override
    public void accept(ConnectorResponseRow connectorResponseRow) {
        String shopLogoUrl;
        String shopName;
        ShopResponseRow shopResponseRow2 = null;
        // Linear search by shop id; the first match wins.
        Iterator<ShopResponseRow> it2 = getViewModel().shops.getValue().iterator();
        while (it2.hasNext()) {
            ShopResponseRow candidate = it2.next();

            if (Checks.areEqual(candidate.getShop().getId(), connectorResponseRow.getConnector().getShopId())) {
                shopResponseRow2 = candidate;
                break;
            }
        }

        if (shopResponseRow2 != null) {
            shopLogoUrl = shopResponseRow2.getShop().getLogoUrl();
        } else {
            shopLogoUrl = defaultLogoUrl;
        }
        String logoUrl = shopLogoUrl;

        if (shopResponseRow2 != null) {
            shopName = shopResponseRow2.getShop().getName();
        } else {
            shopName = defaultShopName;
        }
        String shopName2 = shopName;

        Activity activity = requireActivity();
        List receipts = connectorResponseRow.getConnector().getReceipts();
        // Null receipts are treated as an empty list.
        if (receipts == null) {
            receipts = EmptyItems.INSTANCE;
        }
        List connectedCards = receipts;
        // No dialog is built for a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        ReceiptAdapter cardAdapter = new ReceiptAdapter();
        AtomicBoolean dismissed = new AtomicBoolean(false);
        Dialog dialog = new Dialog(activity);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Back and outside taps do not close it; the close icon does.
        dialog.setCancelable(false);
        Window window2 = dialog.getWindow();
        Checks.checkNotNull(window2);
        WindowManager.LayoutParams lp = window2.getAttributes();
        Checks.checkNotNullExpressionValue(lp, "window!!.attributes");
        // -3 is ~2, which clears WindowManager.LayoutParams.FLAG_DIM_BEHIND (0x2), so the screen
        // behind is not dimmed.
        int i = lp.flags & -3;
        lp.flags = i;
        window2.setAttributes(lp);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the window
        // throws.
        dialog.requestWindowFeature(1);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_connector_details, null, false);
        int id = R.id.category_parent;
        // These parent containers are only checked for presence, not kept.
        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.category_parent) != null) {
            id = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(view, R.id.close);
            if (close != null) {
                id = R.id.company_info_parent;
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.company_info_parent) != null) {
                    id = R.id.rv_connectors;
                    RecyclerView rvConnectors = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_connectors);
                    if (rvConnectors != null) {
                        id = R.id.shopLogo;
                        ImageView shopLogo = (ImageView) ViewFinder.findChildViewById(view, R.id.shopLogo);
                        if (shopLogo != null) {
                            id = R.id.shopName;
                            TextView shopNameView = (TextView) ViewFinder.findChildViewById(view, R.id.shopName);
                            if (shopNameView != null) {
                                dialog.setContentView((ConstraintLayout) view);
                                shopNameView.setText(shopName2);
                                if (logoUrl != null) {
                                    UtilsKt.loadCircleImage(logoUrl, shopLogo);
                                }
                                rvConnectors.setAdapter(cardAdapter);
                                cardAdapter.receipts = connectedCards;
                                cardAdapter.updateItems(connectedCards);
                                close.setOnClickListener(new DialogCloseListener(dialog, 0));
                                dialog.setOnDismissListener(new DismissListener(null, dismissed, 0));
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Names the first required view missing from the dialog layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Order matters here. The binding is built first, then the adapter is cleared, observers are
     * attached, and updateDateHeader runs last to trigger the first load.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        int id = R.id.container_choose_date;
        LinearLayout containerChooseDate = (LinearLayout) ViewFinder.findChildViewById(view, R.id.container_choose_date);
        if (containerChooseDate != null) {
            id = R.id.container_month;
            LinearLayout containerMonth = (LinearLayout) ViewFinder.findChildViewById(view, R.id.container_month);
            if (containerMonth != null) {
                id = R.id.container_year;
                LinearLayout containerYear = (LinearLayout) ViewFinder.findChildViewById(view, R.id.container_year);
                if (containerYear != null) {
                    id = R.id.rv_connectors;
                    RecyclerView rvConnectors = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_connectors);
                    if (rvConnectors != null) {
                        id = R.id.tv_month;
                        TextView tvMonth = (TextView) ViewFinder.findChildViewById(view, R.id.tv_month);
                        if (tvMonth != null) {
                            id = R.id.tv_year;
                            TextView tvYear = (TextView) ViewFinder.findChildViewById(view, R.id.tv_year);
                            if (tvYear != null) {
                                this.binding = new ListContentBinding((ConstraintLayout) view, containerChooseDate,
                                        containerMonth, containerYear, rvConnectors, tvMonth, tvYear);
                                rvConnectors.setAdapter(this.adapter);
                                TransactionAdapter transactionAdapter = this.adapter;
                                EmptyItems empty = EmptyItems.INSTANCE;
                                Objects.requireNonNull(transactionAdapter);
                                // Resets to empty so a recreated view does not show rows left from
                                // an earlier load.
                                transactionAdapter.transactions = empty;
                                transactionAdapter.updateItems(empty);
                                ListContentBinding listContentBinding = this.binding;
                                if (listContentBinding == null) {
                                    Checks.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                listContentBinding.headerLayout.setOnClickListener(new ClickHandler(this, 7));
                                listContentBinding.footerLayout.setOnClickListener(new DispatchingClickListener(this, 8));
                                getViewModel().selectedShop.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 21));
                                getViewModel().connectors.observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 23));
                                updateDateHeader();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Called with the picked date as a Number of epoch milliseconds. It stores the date and
     * refreshes the header and data.
     */
    final class DateSelectedListener extends LambdaBase implements Function {
        DateSelectedListener() {
            super(1);
        }

        @Override
        public Object apply(Object obj) {
            long j = ((Number) obj).longValue();
            PurchasesFragment purchasesFragment = PurchasesFragment.this;
            purchasesFragment.selectedDate = j;
            purchasesFragment.updateDateHeader();
            return UnitValue.INSTANCE;
        }
    }
}
