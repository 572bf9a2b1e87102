/*
 * Shows one month of transactions, chosen through a month and year picker. onViewCreated binds the
 * layout's views and attaches an emptied adapter. It then sets click listeners on the month and
 * year containers, observes the view model's transactionRows and calls updateDateDisplay for the
 * first load. The shown month lives in selectedDate as epoch milliseconds, starting at the current
 * time. showDatePicker's confirm callback stores a new date and calls updateDateDisplay again. The
 * ShopsViewModel is resolved lazily, with its store from ActivityViewModelStores and its factory
 * from the hosting activity.
 */
package nl.ralrotia.loyalty.ui.main;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.loyalty.ui.CallbackDispatcher;

import app.addcard.ClickHandler;
import app.addcard.DispatchingClickListener;

import app.di.PointsToolbar;

import app.databinding.ListContentBinding;

import datepicker.DateDialog;

import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

import app.ui.AppBarFragment;
import app.ui.TransactionRowAdapter;
import app.ui.TransactionsHiltBase;

import app.viewmodel.coroutines.FindTransactionsJob;

public final class TransactionsFragment extends TransactionsHiltBase {
    /**
     * Null until onViewCreated binds the views; updateDateDisplay throws an uninitialized-property
     * exception if it runs before that.
     */
    public ListContentBinding binding;
    /**
     * Resolved on the first getValue rather than at construction, so the providers only reach for
     * the activity once the view model is first used.
     */
    public final Lazy shopsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new TransactionsViewModelStoreProvider(this), new TransactionsViewModelFactoryProvider(this));
    /**
     * Epoch milliseconds inside the month being shown; starts at the moment the fragment is
     * created and is replaced only by a date confirmed in the picker.
     */
    public long selectedDate = new Date().getTime();
    /**
     * Created once with the fragment, so a recreated view gets the same adapter instance, which is
     * why onViewCreated empties it first.
     */
    public TransactionRowAdapter transactionAdapter = new TransactionRowAdapter();

    // Shows the selected month and year and reloads the transactions of that month.
    public final void updateDateDisplay() {
        ListContentBinding listContentBinding = this.binding;
        if (listContentBinding != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(this.selectedDate));
            // Calendar.MONTH counts from 0. The +1 turns it into 1 to 12, e.g. March
            // gives 2 and is sent as 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            listContentBinding.tvYear.setText(String.valueOf(year));
            // The MMMM pattern gives the full month name in the default locale, so a date in March
            // shows as March in an English locale, while tvYear shows the number, e.g. 2024.
            listContentBinding.tvMonth.setText(DateFormat.format("MMMM", this.selectedDate).toString());
            ShopsViewModel viewModel = (ShopsViewModel) this.shopsViewModel.getValue();
            viewModel.getClass();
            // Each call launches a fresh job for the computed year and month; its rows reach the
            // list only through transactionRows, which onViewCreated observes.
            viewModel.launchExceptional(new FindTransactionsJob(year, month, viewModel, true, null));
            return;
        }
        // Reached only when binding is still null; this call always throws, so the throw after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void setupAppBar(PointsToolbar pointsToolbar, AppBarFragment.AppBarContract.ToolbarOffsetListener toolbarOffsetListener) {
        Intrinsics.checkNotNullParameter(pointsToolbar, "appBarLayoutHelper");
        Intrinsics.checkNotNullParameter(toolbarOffsetListener, "scanButtonConfigurer");
        pointsToolbar.setStyle(2);
        String title = getString(R.string.transactions);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.transactions)");
        pointsToolbar.setTitle(title);
        pointsToolbar.setSaveVisibility(View.GONE);
        toolbarOffsetListener.onOffsetChanged(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId always holds the id being looked up. If a lookup returns null, the exception below
        // names that view.
        int missingId = R.id.container_choose_date;
        // Views are looked up one by one and each lookup runs only after the previous one
        // succeeded, so the first absent view is the one named in the exception.
        LinearLayout containerChooseDate = ViewBindings.findChildViewById(view, R.id.container_choose_date);
        if (containerChooseDate != null) {
            missingId = R.id.container_month;
            LinearLayout containerMonth = ViewBindings.findChildViewById(view, R.id.container_month);
            if (containerMonth != null) {
                missingId = R.id.container_year;
                LinearLayout containerYear = ViewBindings.findChildViewById(view, R.id.container_year);
                if (containerYear != null) {
                    missingId = R.id.rv_transactions;
                    RecyclerView rvTransactions = ViewBindings.findChildViewById(view, R.id.rv_transactions);
                    if (rvTransactions != null) {
                        missingId = R.id.tv_month;
                        TextView tvMonth = ViewBindings.findChildViewById(view, R.id.tv_month);
                        if (tvMonth != null) {
                            missingId = R.id.tv_year;
                            TextView tvYear = ViewBindings.findChildViewById(view, R.id.tv_year);
                            if (tvYear != null) {
                                // The root view is cast to ConstraintLayout, so the layout's root
                                // must be one or this line throws ClassCastException.
                                this.binding = new ListContentBinding((ConstraintLayout) view, containerChooseDate, containerMonth, containerYear, rvTransactions, tvMonth, tvYear);
                                rvTransactions.setAdapter(this.transactionAdapter);
                                // Clearing both the adapter's transactions field and its submitted
                                // list keeps rows from an earlier view off screen until the first
                                // load arrives.
                                TransactionRowAdapter adapter = this.transactionAdapter;
                                EmptyList emptyList = EmptyList.INSTANCE;
                                adapter.transactions = emptyList;
                                adapter.submitList(emptyList);
                                ListContentBinding listContentBinding = this.binding;
                                if (listContentBinding != null) {
                                    listContentBinding.containerMonth.setOnClickListener(new DispatchingClickListener(this, 10));
                                    listContentBinding.containerYear.setOnClickListener(new ClickHandler(this, 10));
                                    if (this.binding != null) {
                                        ((ShopsViewModel) this.shopsViewModel.getValue()).transactionRows.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 23));
                                        // Runs after the observer is registered, so the rows of
                                        // the first load have somewhere to go.
                                        updateDateDisplay();
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing view, which makes the
        // message point at the exact id in the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TransactionsFragment() {
        super(R.layout.fragment_transactions);
    }

    /**
     * Builds a dialog that starts at selectedDate and accepts dates from epoch zero up to the
     * moment it opens, so a month after the current one cannot be confirmed. With cancelable
     * false, the confirm and cancel actions set below decide what happens.
     */
    public final void showDatePicker() {
        DateDialog.Builder builder = DateDialog.builder(requireContext());
        builder.setDays(CollectionsKt.listOf(new Integer[]{0, 1}));
        builder.mode = 0;
        builder.cancelable = false;
        builder.maxDate = new Date().getTime();
        builder.minDate = 0;
        builder.selectedDate = this.selectedDate;
        builder.showTitle = true;
        builder._titleStyle = 0;
        builder.theme = null;
        builder.showDays = false;
        builder.dimBackground = false;
        builder.fullScreen = false;
        String confirmText = getString(R.string.new_changes_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.new_changes_confirm)");

        // Stores the picked date and reloads the list for it.
        final class OnDateSelected extends Lambda implements Function1 {
            @Override
            public Object invoke(Object picked) {
            long date = ((Number) picked).longValue();
                selectedDate = date;
                updateDateDisplay();
                return Unit.INSTANCE;
            }

            public OnDateSelected() {
                super(1);
            }
        }
        builder.onConfirm = new OnDateSelected();
        builder.confirmText = confirmText;
        String cancelText = getString(R.string.new_changes_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.new_changes_cancel)");
        // Cancelling runs the no-op action, so selectedDate and the shown list stay as they were.
        builder.onCancel = DismissAction.INSTANCE;
        builder.cancelText = cancelText;
        DateDialog dialog = new DateDialog(builder.context, builder);
        dialog.show();
        // Set on the dialog's behavior after show(), so dragging is disabled once the picker is on
        // screen.
        dialog.getBehavior().setDraggable(false);
    }
}
