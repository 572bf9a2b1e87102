/*
 * Shows a pull-to-refresh RecyclerView with an address search field, driven by ShopsViewModel.
 * onViewCreated binds the views, adds a divider, and wires a refresh listener plus observers on
 * mutableParticipants and loading. onTransactionUpdated, the OnTransactionUpdateListener callback,
 * launches an ActiveShopCoroutine for the changed shop's guid. onPause resets mutableRefreshing to
 * false.
 */
package nl.ralrotia.loyalty.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.auth.SessionPrefs;
import app.auth.ShopStatus;
import app.databinding.FragmentBinding;
import app.di.PointsToolbar;
import app.loyalty.ui.UiCallbackDispatcher;
import app.ui.AppBarFragment;
import app.ui.BaseHiltParticipantsFragment;
import app.ui.OnTransactionUpdateListener;
import app.ui.ParticipantsRefreshListener;
import app.viewmodel.coroutines.ActiveShopCoroutine;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

@AndroidEntryPoint
public final class ManageParticipantsFragment extends BaseHiltParticipantsFragment
        implements OnTransactionUpdateListener {

    public FragmentBinding binding;

    @Inject public SessionPrefs persistenceService;

    /**
     * Built on the first getShopsViewModel call, so the store and factory suppliers run only after
     * the fragment is attached.
     */
    public final Lazy shopsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new ShopsViewModelStoreSupplier(this),
            new ShopsViewModelFactorySupplier(this));

    public final Lazy userViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(UserViewModel.class), new ParticipantsUserStoreSupplier(this),
            new ViewModelFactorySupplier(this));

    public ManageParticipantsFragment() {
        super(R.layout.fragment_manage_participants);
    }

    @Override
    public void setupAppBar(final PointsToolbar appBarLayoutHelper, final AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        appBarLayoutHelper.setStyle(2);
        appBarLayoutHelper.setTitle(getString(R.string.more_control_shops));
        appBarLayoutHelper.setSaveVisibility(View.GONE);
        appBarLayoutHelper.setPointsVisible(false);
        scanButtonConfigurer.onOffsetChanged(View.GONE);
    }

    @Override
    public void onTransactionUpdated(ShopStatus newStatus, Boolean receipt, Boolean updated) {
        // newStatus.dbShop must be non-null. The two Boolean flags may be null and are passed to
        // the coroutine unchanged.
        ShopsViewModel viewModel = getShopsViewModel();
        String guid = newStatus.dbShop.guid;
        viewModel.launch(new ActiveShopCoroutine(viewModel, guid, receipt, updated, null));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared on every pause, so it never stays true once the fragment has paused.
        getShopsViewModel().mutableRefreshing.setValue(Boolean.FALSE);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        // id tracks the view being looked up, so a missing search_address field ends with id =
        // R.id.search_address and the exception names that ID.
        int id = R.id.address;
        TextView address = ViewBindings.findChildViewById(view, R.id.address);
        if (address != null) {
            id = R.id.close_search;
            ImageView closeSearch = ViewBindings.findChildViewById(view, R.id.close_search);
            if (closeSearch != null) {
                // The root view itself must be a SwipeRefreshLayout or this cast throws. It fills
                // two of the binding's constructor slots.
                SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                id = R.id.search_address;
                EditText searchAddress = ViewBindings.findChildViewById(view, R.id.search_address);
                if (searchAddress != null) {
                    id = R.id.search_address_view;
                    LinearLayout searchAddressView = ViewBindings.findChildViewById(view, R.id.search_address_view);
                    if (searchAddressView != null) {
                        id = R.id.shops_recyclerview;
                        RecyclerView shopsRecyclerView = ViewBindings.findChildViewById(view, R.id.shops_recyclerview);
                        if (shopsRecyclerView != null) {
                            binding = new FragmentBinding(root, address, closeSearch, root, searchAddress,
                                    searchAddressView, shopsRecyclerView);
                            final DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
                            final Context context = requireContext();
                            final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_location);
                            // Throws NullPointerException if the divider drawable cannot be
                            // loaded, before the decoration is attached.
                            Objects.requireNonNull(drawable);
                            divider.setDrawable(drawable);
                            ((RecyclerView) binding.footerView).addItemDecoration(divider);
                            ((RecyclerView) binding.footerView).setHasFixedSize(true);
                            ((SwipeRefreshLayout) binding.helperView).setOnRefreshListener(new ParticipantsRefreshListener(this));
                            // Both observers use the view lifecycle owner, so they end with the
                            // view. ParticipantsRefreshListener is both the refresh callback and
                            // the loading observer.
                            getShopsViewModel().mutableParticipants.observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 22));
                            getShopsViewModel().loading.observe(getViewLifecycleOwner(), new ParticipantsRefreshListener(this));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The first call creates the view model through the lazy suppliers; later calls return the
     * same instance.
     */
    public final ShopsViewModel getShopsViewModel() {
        return (ShopsViewModel)shopsViewModel.getValue();
    }

}
