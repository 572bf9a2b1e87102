/*
 * Shows the offers list. onViewCreated checks that the layout holds the offers RecyclerView,
 * builds the binding around the root refresh layout, and observes the shops view model's news,
 * loading and no-shops streams for as long as the view exists. Pull-to-refresh and the loading
 * stream each use their own instance of the same listener class. As a ShopActionListener, onAction
 * marks the shops view model as refreshing and then navigates to the manage-participants
 * destination.
 */
package nl.ralrotia.loyalty.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import app.auth.SessionPrefs;

import app.databinding.FragmentNewsBinding;
import app.di.PointsToolbar;

import app.ui.AppBarFragment;
import app.ui.NewsAdapter;
import app.ui.NewsFragmentBase;
import app.ui.NewsFragmentListener;
import app.ui.NewsListObserver;
import app.ui.ShopActionListener;

import app.util.AppUtils;

/**
 * Offers screen. The shops and user view models come from lazies whose store and factory suppliers
 * are NewsShopsStoreSupplier, NewsShopsFactorySupplier, NewsUserStoreSupplier and NewsUserFactorySupplier.
 */
public final class NewsFragment extends NewsFragmentBase implements ShopActionListener {
    public NewsAdapter newsAdapter;

    public SessionPrefs persistenceService;

    // View binding of the news layout: root refresh layout and the offers list.
    public FragmentNewsBinding binding;

    /**
     * Created on the first getShopsViewModel call; every later call returns the same instance.
     */
    public final Lazy shopsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new NewsShopsStoreSupplier(this),
            new NewsShopsFactorySupplier(this));
    public final Lazy userViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(UserViewModel.class), new NewsUserStoreSupplier(this),
            new NewsUserFactorySupplier(this));

    public NewsFragment() {
        super(R.layout.fragment_news);

    }

    public final ShopsViewModel getShopsViewModel() {
            return (ShopsViewModel) shopsViewModel.getValue();
        }

    @Override
    public void onAction() {
        // postValue queues the true value for the main thread, so observers may receive it only
        // after navigate has already run.
        getShopsViewModel().mutableRefreshing.postValue(true);
        NavHostFragment.findNavController(this).navigate(R.id.action_manage_participants);
    }

    @Override
    public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        appBarLayoutHelper.setStyle(1);
        appBarLayoutHelper.setPointsVisible(false);
        appBarLayoutHelper.setTitle(getString(R.string.offer));
        // Makes the scan button visible, as on the more screen.
        scanButtonConfigurer.onOffsetChanged(View.VISIBLE);
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Kept so the error message can name the offers id if the lookup fails.
        int missingId = R.id.offers;
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, R.id.offers);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // The inflated root must itself be a SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
        // The same refresh layout serves as the binding root and as its refreshLayout field.
        this.binding = new FragmentNewsBinding(swipeRefreshLayout, recyclerView, swipeRefreshLayout);
        ShopsViewModel vm = getShopsViewModel();
        // Observers use the view lifecycle owner so they detach with the view; the two
        // NewsListObserver instances are told apart by index 0 and 1.
        vm.news.observe(getViewLifecycleOwner(), new NewsListObserver(this, 0));
        vm.loading.observe(getViewLifecycleOwner(), new NewsFragmentListener(this));
        vm.noShops.observe(getViewLifecycleOwner(), new NewsListObserver(this, 1));
        // This is a separate NewsFragmentListener instance from the one observing loading.
        binding.refreshLayout.setOnRefreshListener(new NewsFragmentListener(this));
    }
}
