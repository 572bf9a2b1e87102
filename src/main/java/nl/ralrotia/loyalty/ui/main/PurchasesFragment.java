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
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.UiCallbackDispatcher;

import app.addcard.ClickHandler;
import app.addcard.DispatchingClickListener;

import app.databinding.ListContentBinding;

import datepicker.DateDialog;

import app.function.Function;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.ConnectorResponseRow;
import nl.ralrotia.loyalty.api.ShopResponseRow;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

import app.ui.AppBarFragment;
import app.ui.ConnectorRowListener;
import app.ui.PurchasesFragmentBase;
import app.ui.ReceiptAdapter;
import app.ui.TransactionAdapter;

import app.viewmodel.coroutines.FindConnectorsJob;

import app.data.shop.Shop;
import app.util.AppUtils;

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
    public final Lazy viewModelProvider;

    public PurchasesFragment() {
        super(R.layout.fragment_purchases);
        this.viewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new PurchasesStoreProducer(this), new PurchasesFactoryProducer(this));
        this.selectedDate = (new Date()).getTime();
        // Kept on the fragment, not the view, so onViewCreated reattaches the same adapter after
        // the view is recreated.
        this.adapter = new TransactionAdapter(this);
    }

    @Override
    public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        Intrinsics.checkNotNullParameter(appBarLayoutHelper, "appBarLayoutHelper");
        Intrinsics.checkNotNullParameter(scanButtonConfigurer, "scanButtonConfigurer");
        appBarLayoutHelper.setStyle(2);
        String string = getString(R.string.purchases);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.purchases)");
        appBarLayoutHelper.setTitle(string);
        appBarLayoutHelper.setSaveVisibility(8);
        scanButtonConfigurer.onOffsetChanged(8);
    }

    /**
     * The picker is set up for month and year only (showDays false). With cancelable off, the
     * dialog closes only through its buttons.
     */
    public final void showDatePicker() {
        DateDialog.Builder builder = DateDialog.builder(requireContext());
        builder.setDays(CollectionsKt.listOf(new Integer[]{0, 1}));
        builder.mode = 0;
        builder.selectedDate = selectedDate;
        builder.theme = null;
        builder.maxDate = null;
        builder.showDays = false;
        builder.cancelable = false;
        String string = getString(R.string.new_changes_confirm);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.new_changes_confirm)");
        // Confirming stores the chosen millis and reloads. Cancelling does nothing.
        builder.onConfirm = new DateSelectedListener();
        builder.confirmText = string;
        String string2 = getString(R.string.new_changes_cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.new_changes_cancel)");
        builder.onCancel = PurchasesCancelAction.INSTANCE;
        builder.cancelText = string2;
        DateDialog datePicker = new DateDialog(builder.context, builder);
        datePicker.show();
        // Runs after show(). The sheet cannot be dragged away, only closed by its buttons.
        datePicker.getBehavior().setDraggable(false);
    }

    /**
     * Needs binding from onViewCreated, otherwise it throws. It refreshes the header and reloads
     * connectors for the selected month.
     */
    public final void updateDateHeader() {
        int i;
        ListContentBinding savedBinding = binding;
        if (savedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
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
        Shop shopResponseRow2 = null;
        // Linear search by shop id; the first match wins.
        Iterator<Shop> it2 = getViewModel().locations.getValue().iterator();
        while (it2.hasNext()) {
            Shop candidate = it2.next();

            if (Intrinsics.areEqual(candidate.guid, connectorResponseRow.getConnector().getShopGuid())) {
                shopResponseRow2 = candidate;
                break;
            }
        }

        if (shopResponseRow2 != null) {
            shopLogoUrl = shopResponseRow2.logoUrl;
        } else {
            shopLogoUrl = defaultLogoUrl;
        }
        String logoUrl = shopLogoUrl;

        if (shopResponseRow2 != null) {
            shopName = shopResponseRow2.company;
        } else {
            shopName = defaultShopName;
        }
        String shopName2 = shopName;

        Activity activity = requireActivity();
        List receipts = connectorResponseRow.getConnector().getReceipts();
        // Null receipts are treated as an empty list.
        if (receipts == null) {
            receipts = EmptyList.INSTANCE;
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
        Intrinsics.checkNotNull(window2);
        WindowManager.LayoutParams lp = window2.getAttributes();
        Intrinsics.checkNotNullExpressionValue(lp, "window!!.attributes");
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
        if ((LinearLayout) AppUtils.findChildViewById(view, R.id.category_parent) != null) {
            id = R.id.close;
            ImageView close = (ImageView) AppUtils.findChildViewById(view, R.id.close);
            if (close != null) {
                id = R.id.company_info_parent;
                if ((LinearLayout) AppUtils.findChildViewById(view, R.id.company_info_parent) != null) {
                    id = R.id.rv_connectors;
                    RecyclerView rvConnectors = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_connectors);
                    if (rvConnectors != null) {
                        id = R.id.shopLogo;
                        ImageView shopLogo = (ImageView) AppUtils.findChildViewById(view, R.id.shopLogo);
                        if (shopLogo != null) {
                            id = R.id.shopName;
                            TextView shopNameView = (TextView) AppUtils.findChildViewById(view, R.id.shopName);
                            if (shopNameView != null) {
                                dialog.setContentView((ConstraintLayout) view);
                                shopNameView.setText(shopName2);
                                if (logoUrl != null) {
                                    UtilsKt.loadCircleImage(logoUrl, shopLogo);
                                }
                                rvConnectors.setAdapter(cardAdapter);
                                cardAdapter.receipts = connectedCards;
                                cardAdapter.submitList(connectedCards);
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
        Intrinsics.checkNotNullParameter(view, "view");
        int id = R.id.container_choose_date;
        LinearLayout containerChooseDate = (LinearLayout) AppUtils.findChildViewById(view, R.id.container_choose_date);
        if (containerChooseDate != null) {
            id = R.id.container_month;
            LinearLayout containerMonth = (LinearLayout) AppUtils.findChildViewById(view, R.id.container_month);
            if (containerMonth != null) {
                id = R.id.container_year;
                LinearLayout containerYear = (LinearLayout) AppUtils.findChildViewById(view, R.id.container_year);
                if (containerYear != null) {
                    id = R.id.rv_connectors;
                    RecyclerView rvConnectors = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_connectors);
                    if (rvConnectors != null) {
                        id = R.id.tv_month;
                        TextView tvMonth = (TextView) AppUtils.findChildViewById(view, R.id.tv_month);
                        if (tvMonth != null) {
                            id = R.id.tv_year;
                            TextView tvYear = (TextView) AppUtils.findChildViewById(view, R.id.tv_year);
                            if (tvYear != null) {
                                this.binding = new ListContentBinding((ConstraintLayout) view, containerChooseDate,
                                        containerMonth, containerYear, rvConnectors, tvMonth, tvYear);
                                rvConnectors.setAdapter(this.adapter);
                                TransactionAdapter transactionAdapter = this.adapter;
                                EmptyList empty = EmptyList.INSTANCE;
                                Objects.requireNonNull(transactionAdapter);
                                // Resets to empty so a recreated view does not show rows left from
                                // an earlier load.
                                transactionAdapter.transactions = empty;
                                transactionAdapter.submitList(empty);
                                ListContentBinding listContentBinding = this.binding;
                                if (listContentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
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
    final class DateSelectedListener extends Lambda implements Function1 {
        DateSelectedListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            long j = ((Number) obj).longValue();
            PurchasesFragment purchasesFragment = PurchasesFragment.this;
            purchasesFragment.selectedDate = j;
            purchasesFragment.updateDateHeader();
            return Unit.INSTANCE;
        }
    }
}
