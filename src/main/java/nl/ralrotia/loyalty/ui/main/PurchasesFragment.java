/*
 * Shows purchases for a chosen month, backed by a ShopsViewModel held in the activity's store.
 * onViewCreated binds the views, gives the TransactionAdapter an empty list, wires the month and
 * year containers, observes selectedShop and connectors, and then loads the current selection.
 * selectedDate is the shared state: the month picker writes it through DateSelectedListener, and
 * updateDateHeader reads it to set the header labels and launch FindConnectorsJob for that year
 * and month. accept finds a connector row's shop by guid among the view model's locations. It then
 * opens a dialog listing the row's receipts with the shop's name and logo, or with default values
 * when no shop matches.
 */
package nl.ralrotia.loyalty.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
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

public final class PurchasesFragment extends PurchasesFragmentBase implements ConnectorRowListener {

    /**
     * Epoch milliseconds; only its year and month are used. It persists on the fragment instance
     * across view recreation.
     */
    public long selectedDate;
    /**
     * Created once in the constructor and reattached to each new RecyclerView in onViewCreated.
     */
    public TransactionAdapter adapter;
    /**
     * Assigned in onViewCreated; updateDateHeader throws if it runs before then.
     */
    public ListContentBinding binding;
    /**
     * Used in accept when no location matches the connector's shop guid. A null value skips logo
     * loading.
     */
    public String defaultLogoUrl;
    /**
     * Shown in the receipts dialog when no location matches the connector's shop guid.
     */
    public String defaultShopName;
    public final Lazy viewModelProvider;

    public PurchasesFragment() {
        super(R.layout.fragment_purchases);
        this.viewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new PurchasesStoreProducer(this), new PurchasesFactoryProducer(this));
        // Starts at construction time, so the first load is for the current month.
        this.selectedDate = (new Date()).getTime();
        this.adapter = new TransactionAdapter(this);
    }

    @Override
    public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        Intrinsics.checkNotNullParameter(appBarLayoutHelper, "appBarLayoutHelper");
        Intrinsics.checkNotNullParameter(scanButtonConfigurer, "scanButtonConfigurer");
        appBarLayoutHelper.setStyle(2);
        String title = getString(R.string.purchases);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.purchases)");
        appBarLayoutHelper.setTitle(title);
        appBarLayoutHelper.setSaveVisibility(View.GONE);
        scanButtonConfigurer.onOffsetChanged(View.GONE);
    }

    /**
     * The picker is set up for month and year only (showDays false). With cancelable off, the
     * dialog closes only through its buttons.
     */
    public final void showDatePicker() {
        DateDialog.Builder builder = DateDialog.builder(requireContext());
        builder.setDays(CollectionsKt.listOf(new Integer[]{0, 1}));
        builder.mode = 0;
        // The picker opens on the month currently shown.
        builder.selectedDate = selectedDate;
        builder.theme = null;
        builder.maxDate = null;
        builder.showDays = false;
        builder.cancelable = false;
        String confirmText = getString(R.string.new_changes_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.new_changes_confirm)");
        // On confirm, DateSelectedListener stores the picked date and reloads.
        builder.onConfirm = new DateSelectedListener();
        builder.confirmText = confirmText;
        String cancelText = getString(R.string.new_changes_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.new_changes_cancel)");
        // Cancel does nothing, so selectedDate and the shown month stay as they were.
        builder.onCancel = PurchasesCancelAction.INSTANCE;
        builder.cancelText = cancelText;
        DateDialog datePicker = new DateDialog(builder.context, builder);
        datePicker.show();
        // Runs after show(). The sheet cannot be dragged away, only closed by its buttons.
        datePicker.getBehavior().setDraggable(false);
    }

    /**
     * Refreshes the header and requests data for the month in selectedDate; it requires binding to
     * be set.
     */
    public final void updateDateHeader() {
        int year;
        ListContentBinding savedBinding = binding;
        if (savedBinding == null) {
            // This call always throws, so the throw null after it never runs and only satisfies
            // the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Uses the default time zone, so a timestamp near midnight at a month's end can fall in a
        // different month than it would in UTC.
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date(selectedDate));
        // Calendar.MONTH is zero-based, so the +1 gives 1..12. For example, March yields 2 and
        // sends 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        savedBinding.tvYear.setText(String.valueOf(year));
        // "MMMM" gives the full month name in the device's locale.
        savedBinding.tvMonth.setText(DateFormat.format("MMMM", selectedDate).toString());
        ShopsViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // Passes the 1-based month and the year, so each date change results in one fetch for that
        // month.
        viewModel.launchExceptional(new FindConnectorsJob(year, month, viewModel, true, null));
    }

    public final ShopsViewModel getViewModel() {
        return (ShopsViewModel) viewModelProvider.getValue();
    }

    /**
     * Runs for a connector row and shows its receipts in a dialog that only the close button
     * dismisses.
     */
    @Override
    public void accept(ConnectorResponseRow connectorResponseRow) {
        String shopLogoUrl;
        String shopName;
        Shop shop = null;
        // Linear search; with duplicate guids, the first matching location wins.
        Iterator<Shop> shops = getViewModel().locations.getValue().iterator();
        while (shops.hasNext()) {
            Shop candidate = shops.next();

            if (Intrinsics.areEqual(candidate.guid, connectorResponseRow.getConnector().getShopGuid())) {
                shop = candidate;
                break;
            }
        }

        // Logo and name fall back together: if no shop matches, both come from the default fields.
        if (shop != null) {
            shopLogoUrl = shop.logoUrl;
        } else {
            shopLogoUrl = defaultLogoUrl;
        }

        if (shop != null) {
            shopName = shop.company;
        } else {
            shopName = defaultShopName;
        }

        Activity activity = requireActivity();
        List receipts = connectorResponseRow.getConnector().getReceipts();
        // A row without receipts still opens the dialog, showing an empty list.
        if (receipts == null) {
            receipts = EmptyList.INSTANCE;
        }
        // No dialog is created for an activity that is finishing, because a window attached to it
        // could fail to show.
        if (activity.isFinishing()) {
            return;
        }
        ReceiptAdapter receiptAdapter = new ReceiptAdapter();
        AtomicBoolean dismissed = new AtomicBoolean(false);
        Dialog dialog = new Dialog(activity);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Only the inflated layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and touches outside do not close the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Throws if the dialog has no window, before any layout work starts.
        Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        Intrinsics.checkNotNullExpressionValue(lp, "window!!.attributes");
        // Clears FLAG_DIM_BEHIND, so the screen behind is not dimmed.
        lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        // The feature must be requested before setContentView, or the window
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; the root is attached later through setContentView.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_connector_details, null, false);
        // id tracks the view being looked up so the final exception can name the missing one.
        int id = R.id.category_parent;
        if (AppUtils.findChildViewById(view, R.id.category_parent) != null) {
            id = R.id.close;
            ImageView close = (ImageView) AppUtils.findChildViewById(view, R.id.close);
            if (close != null) {
                id = R.id.company_info_parent;
                if (AppUtils.findChildViewById(view, R.id.company_info_parent) != null) {
                    id = R.id.rv_connectors;
                    RecyclerView rvConnectors = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_connectors);
                    if (rvConnectors != null) {
                        id = R.id.shopLogo;
                        ImageView shopLogo = (ImageView) AppUtils.findChildViewById(view, R.id.shopLogo);
                        if (shopLogo != null) {
                            id = R.id.shopName;
                            TextView shopNameView = (TextView) AppUtils.findChildViewById(view, R.id.shopName);
                            if (shopNameView != null) {
                                // The dialog is only shown once every required child has been
                                // found.
                                dialog.setContentView((ConstraintLayout) view);
                                shopNameView.setText(shopName);
                                if (shopLogoUrl != null) {
                                UtilsKt.loadCircleImage(shopLogoUrl, shopLogo);
                                }
                                rvConnectors.setAdapter(receiptAdapter);
                                // The list is stored on the adapter and also submitted for
                                // display.
                                receiptAdapter.receipts = receipts;
                                receiptAdapter.submitList(receipts);
                                close.setOnClickListener(new DialogCloseListener(dialog, 0));
                                // The dismiss listener receives the dismissed flag created for
                                // this dialog.
                                dialog.setOnDismissListener(new DismissListener(null, dismissed, 0));
                                dialog.show();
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

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Same lookup pattern as in the dialog: id names the view that a failed lookup was
        // searching for.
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
                                // Starts with an empty list, so the screen shows no rows until
                                // data for the month arrives.
                                EmptyList empty = EmptyList.INSTANCE;
                                Objects.requireNonNull(transactionAdapter);
                                transactionAdapter.transactions = empty;
                                transactionAdapter.submitList(empty);
                                ListContentBinding listContentBinding = this.binding;
                                if (listContentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                listContentBinding.containerMonth.setOnClickListener(new ClickHandler(this, 7));
                                listContentBinding.containerYear.setOnClickListener(new DispatchingClickListener(this, 8));
                                // Both observers are tied to the view lifecycle and are dropped
                                // when the view is destroyed.
                                getViewModel().selectedShop.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 21));
                                getViewModel().connectors.observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 23));
                                // Loads the month in selectedDate. On a recreated view this is the
                                // month chosen before, not necessarily the current one.
                                updateDateHeader();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent from fragment_purchases.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An inner class, so invoke writes the enclosing fragment's selectedDate.
     */
    final class DateSelectedListener extends Lambda implements Function1 {
        DateSelectedListener() {
            super(1);
        }

        @Override
        public Object invoke(Object picked) {
        // The picker delivers the date as a boxed Number, which is read here as epoch
        // milliseconds.
        long date = ((Number) picked).longValue();
            selectedDate = date;
            // Updates the labels and starts a fetch for the newly picked month.
            updateDateHeader();
            return Unit.INSTANCE;
        }
    }
}
