/*
 * Builds the "more" menu screen. onViewCreated looks up each required child view and fails fast if
 * one is absent, then wraps them in a binding that setupAppBar also writes through. It also sets
 * the language spinner from the saved language code, fills the version and about texts, and
 * attaches click, refresh and selection listeners. It then observes the internet, user and shops
 * view models for as long as the view exists. Each view model is created on the first getValue of
 * its lazy, so getShopsViewModel and the observers share one instance of each.
 */
package nl.ralrotia.loyalty.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.MoreFragmentBinding;

import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.InternetViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import app.auth.SessionPrefs;

import app.di.PointsToolbar;

import app.ui.AppBarFragment;
import app.ui.LanguageSpinnerListener;
import app.ui.MoreFragmentBase;
import app.ui.MoreFragmentListener;
import app.ui.MoreMenuClickListener;
import app.ui.MoreNavigationListener;
import app.ui.MoreObserver;

import app.util.AppUtils;

public final class MoreFragment extends MoreFragmentBase {

    /**
     * Read by onViewCreated for the saved language code, so it must be assigned before the view is
     * created or that read throws a NullPointerException.
     */
    public SessionPrefs persistenceService;

    /**
     * Null until onViewCreated assigns it; setupAppBar writes the donate label through it, so the
     * view must already be created whenever the toolbar has a points label.
     */
    public MoreFragmentBinding binding;

    public PointsToolbar appBarLayoutHelper;

    public boolean pendingRefresh;

    /**
     * The store comes from MoreInternetStoreSupplier and the factory from MoreInternetFactorySupplier.
     * The user and shops view models below follow the same pattern with their own suppliers.
     */
    public final Lazy internetViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InternetViewModel.class), new MoreInternetStoreSupplier(this),
            new MoreInternetFactorySupplier(this));

    /**
     * Resolved on its first getValue in onViewCreated, where its message events are observed.
     */
    public final Lazy userViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(UserViewModel.class), new MoreUserStoreSupplier(this),
            new MoreUserFactorySupplier(this));

    /**
     * Shared through getShopsViewModel; its loading and selected-shop streams are both observed
     * from this one instance.
     */
    public final Lazy shopsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new MoreShopsStoreSupplier(this),
            new MoreShopsFactorySupplier(this));

    public MoreFragment() {
        super(R.layout.fragment_more);

    }

    /**
     * The first call creates the view model through the lazy's suppliers; later calls return that
     * same instance.
     */
    public final ShopsViewModel getShopsViewModel() {
        return (ShopsViewModel) shopsViewModel.getValue();
    }

    public final SessionPrefs getPersistenceService() {
        return persistenceService;
    }

    @Override
    public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        appBarLayoutHelper.setStyle(1);
        appBarLayoutHelper.setPointsVisible(false);
        appBarLayoutHelper.setSaveVisibility(View.GONE);
        String title = getString(R.string.more);
        appBarLayoutHelper.setTitle(title);
        // The donate text is rewritten only when the toolbar supplies a points label; with null,
        // the text from the layout stays as it is.
        String points = appBarLayoutHelper.getPointsLabel();
        if (points != null) {
            binding.tvDonatePoint.setText(getString(R.string.donate_points, points));
        }

        this.appBarLayoutHelper = appBarLayoutHelper;
        // The scan button shows here, as in the news screen.
        scanButtonConfigurer.onOffsetChanged(View.VISIBLE);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each lookup below throws through missingView if its view is absent, so a layout lacking
        // any of these ids fails when the view is created rather than later inside a listener.
        TextView aboutApp = (TextView) AppUtils.findChildViewById(view, R.id.aboutApp);
        if (aboutApp == null) {
            throw missingView(view, R.id.aboutApp);
        }
        TextView appVersion = (TextView) AppUtils.findChildViewById(view, R.id.appVersion);
        if (appVersion == null) {
            throw missingView(view, R.id.appVersion);
        }
        LinearLayout donate = (LinearLayout) AppUtils.findChildViewById(view, R.id.donate);
        if (donate == null) {
            throw missingView(view, R.id.donate);
        }
        LinearLayout emailSettings = (LinearLayout) AppUtils.findChildViewById(view, R.id.emailSettings);
        if (emailSettings == null) {
            throw missingView(view, R.id.emailSettings);
        }
        Spinner language = (Spinner) AppUtils.findChildViewById(view, R.id.language);
        if (language == null) {
            throw missingView(view, R.id.language);
        }
        LinearLayout languageHolder = (LinearLayout) AppUtils.findChildViewById(view, R.id.languageHolder);
        if (languageHolder == null) {
            throw missingView(view, R.id.languageHolder);
        }
        LinearLayout manageParticipants = (LinearLayout) AppUtils.findChildViewById(view, R.id.manage_participants);
        if (manageParticipants == null) {
            throw missingView(view, R.id.manage_participants);
        }
        // The inflated root itself must be the SwipeRefreshLayout; otherwise this cast throws
        // ClassCastException.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
        NestedScrollView nestedScroll = (NestedScrollView) AppUtils.findChildViewById(view, R.id.nestedScroll);
        if (nestedScroll == null) {
            throw missingView(view, R.id.nestedScroll);
        }
        TextView noInternet = (TextView) AppUtils.findChildViewById(view, R.id.noInternet);
        if (noInternet == null) {
            throw missingView(view, R.id.noInternet);
        }
        TextView privacyPolicy = (TextView) AppUtils.findChildViewById(view, R.id.privacyPolicy);
        if (privacyPolicy == null) {
            throw missingView(view, R.id.privacyPolicy);
        }
        LinearLayout profile = (LinearLayout) AppUtils.findChildViewById(view, R.id.profile);
        if (profile == null) {
            throw missingView(view, R.id.profile);
        }
        LinearLayout purchases = (LinearLayout) AppUtils.findChildViewById(view, R.id.purchases);
        if (purchases == null) {
            throw missingView(view, R.id.purchases);
        }
        LinearLayout transactions = (LinearLayout) AppUtils.findChildViewById(view, R.id.transactions);
        if (transactions == null) {
            throw missingView(view, R.id.transactions);
        }
        TextView tvDonatePoint = (TextView) AppUtils.findChildViewById(view, R.id.tv_donate_point);
        if (tvDonatePoint == null) {
            throw missingView(view, R.id.tv_donate_point);
        }
        // The refresh layout is passed twice, once as the binding root and once as its
        // refreshLayout field, so both refer to the same view.
        this.binding = new MoreFragmentBinding(refreshLayout, aboutApp, appVersion, donate, emailSettings, language,
                languageHolder, manageParticipants, refreshLayout, nestedScroll, noInternet, privacyPolicy, profile,
                purchases, transactions, tvDonatePoint);

        // The spinner entries come from the languages string array, so their order fixes the
        // positions used in the selection below.
        language.setAdapter(new ArrayAdapter(this.requireContext(), R.layout.layout_spinner, android.R.id.text1, this.getResources().getStringArray(R.array.languages)));
        String languageCode = this.getPersistenceService().languageCode;

        // Maps the saved code to a spinner position: "en" gives 0, "de" gives 2, and anything
        // else, null included, gives 1. For example, "fr" selects position 1.
        language.setSelection(Intrinsics.areEqual(languageCode, "en") ? 0 : (Intrinsics.areEqual(languageCode, "de") ? 2 : 1));

        // The version shown is a fixed literal passed into the format string, not read from the
        // installed package.
        appVersion.setText(this.getString(R.string.app_version, "3.2.2"));

        aboutApp.setText(this.getString(R.string.about_app_long, this.getString(R.string.company_name)));
        // Listeners of each class get this fragment and an index, and the indexes differ among
        // instances of one class, so each index picks one menu action.
        binding.language.setOnItemSelectedListener(new LanguageSpinnerListener(this));
        binding.profile.setOnClickListener(new MoreMenuClickListener(this, 0));
        binding.emailSettings.setOnClickListener(new MoreNavigationListener(this, 0));
        binding.privacyPolicy.setOnClickListener(new MoreMenuClickListener(this, 1));
        binding.donate.setOnClickListener(new MoreNavigationListener(this, 1));
        binding.manageParticipants.setOnClickListener(new MoreMenuClickListener(this, 2));
        binding.transactions.setOnClickListener(new MoreNavigationListener(this, 2));
        binding.purchases.setOnClickListener(new MoreMenuClickListener(this, 3));
        binding.refreshLayout.setOnRefreshListener(new MoreFragmentListener(this, 2));
        ((InternetViewModel) this.internetViewModel.getValue()).isOnline.observe(this.getViewLifecycleOwner(), new MoreObserver(this, 0));
        ((UserViewModel) this.userViewModel.getValue()).messageEvents.observe(this.getViewLifecycleOwner(), new MoreFragmentListener(this, 0));
        // Like the two observers above, these use the view lifecycle owner, so they detach when
        // the view is destroyed and are registered again on the next onViewCreated.
        this.getShopsViewModel().loading.observe(this.getViewLifecycleOwner(), new MoreObserver(this, 1));
        this.getShopsViewModel().selectedShop.observe(this.getViewLifecycleOwner(), new MoreFragmentListener(this, 1));
    }

    // Error raised when the inflated layout lacks a view that the binding needs.
    private static NullPointerException missingView(View view, int id) {
        // The full resource name, in package:type/entry form, lets the exception message say which
        // view was missing.
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
