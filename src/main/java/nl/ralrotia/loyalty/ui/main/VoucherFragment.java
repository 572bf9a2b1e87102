/*
 * Shows vouchers in a list that can be refreshed by swiping, driven by a lazily resolved
 * ShopsViewModel. onViewCreated binds the list, using the root view as the refresh layout, and
 * sets a refresh listener. It then observes the view model's vouchers, loading,
 * mutableSelectedShop and processing streams, each through a callback object built with this
 * fragment. The view model gets its store and factory from providers of the same shape as
 * TransactionsFragment's.
 */
package nl.ralrotia.loyalty.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth.SessionPrefs;
import app.auth.VoucherWithShop;

import app.di.PointsToolbar;

import app.data.shop.Shop;

import app.databinding.RefreshBinding;
import app.util.AppUtils;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

import app.ui.AppBarFragment;
import app.ui.VoucherAdapter;
import app.ui.VoucherFragmentCallback;
import app.ui.VoucherHiltBase;
import app.ui.VoucherObserver;

public final class VoucherFragment extends VoucherHiltBase {
    public Shop selectedShop;
    public RefreshBinding binding;
    public VoucherAdapter adapter;
    public SessionPrefs persistenceService;
    /**
     * Lazy, so the view model is looked up only on the first getViewModel call, once the fragment
     * is attached.
     */
    public final Lazy shopsViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new VoucherViewModelStoreProvider(this), new VoucherViewModelFactoryProvider(this));
    public ArrayList<VoucherWithShop> vouchers = new ArrayList<>();

    @Override
    public void setupAppBar(PointsToolbar pointsToolbar, AppBarFragment.AppBarContract.ToolbarOffsetListener toolbarOffsetListener) {
        Intrinsics.checkNotNullParameter(pointsToolbar, "appBarLayoutHelper");
        Intrinsics.checkNotNullParameter(toolbarOffsetListener, "scanButtonConfigurer");
        pointsToolbar.setStyle(1);
        pointsToolbar.setPointsVisible(false);
        String title = getString(R.string.voucher);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.voucher)");
        pointsToolbar.setTitle(title);
        toolbarOffsetListener.onOffsetChanged(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId holds the id being looked up so the exception below can name it.
        int missingId = R.id.vouchers;
        RecyclerView voucherList = (RecyclerView) AppUtils.findChildViewById(view, R.id.vouchers);
        if (voucherList != null) {
            // The root view itself must be a SwipeRefreshLayout or the cast throws; it fills two
            // binding slots because it is both the root and the refresh control.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
            this.binding = new RefreshBinding(refreshLayout, voucherList, refreshLayout);
            refreshLayout.setOnRefreshListener(new VoucherFragmentCallback(this, 2));
            // Every stream is observed with the view lifecycle owner, so the callbacks stop when
            // the view is destroyed and a recreated view registers fresh ones.
            getViewModel().vouchers.observe(getViewLifecycleOwner(), new VoucherFragmentCallback(this, 0));
            getViewModel().loading.observe(getViewLifecycleOwner(), new VoucherObserver(this, 0));
            getViewModel().mutableSelectedShop.observe(getViewLifecycleOwner(), new VoucherFragmentCallback(this, 1));
            getViewModel().processing.observe(getViewLifecycleOwner(), new VoucherObserver(this, 1));
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public VoucherFragment() {
        super(R.layout.fragment_vouchers);
    }

    /**
     * Each call goes through the same lazy delegate, so every call returns the one ShopsViewModel
     * instance resolved first.
     */
    public final ShopsViewModel getViewModel() {
        return (ShopsViewModel) this.shopsViewModelDelegate.getValue();
    }
}
