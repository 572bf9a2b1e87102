/*
 * Shows the saved card number as either a Code 128 barcode or a QR code, with two tabs to switch
 * between them. onCreateView binds the required views and shows the progress view until the
 * CardViewModel's generated flag is set. onViewCreated registers an observer on generationEvent,
 * and calls setupTabs directly if generation has already finished. setupTabs hides the progress
 * view, adds the tabs, attaches the listener and selects the tab saved in SessionPrefs.qrCode.
 * Each tab choice puts a new child BarcodeFragment in barcodeContainer and saves the choice as 0
 * for Code 128 or 1 for QR.
 */
package app.addcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.tabs.TabLayout;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.CardViewModel;

import app.auth.SessionPrefs;
import binding.QrCodeBinding;
import app.loyalty.ui.UiCallbackDispatcher;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.util.AppUtils;

public final class AddCardCodeFragment extends BaseAddCardCodeFragment {
    /**
     * Assigned in onCreateView; setupTabs throws UninitializedPropertyAccessException if it runs
     * before that.
     */
    public QrCodeBinding binding;
    /**
     * Must be assigned before getPersistenceService is called; the getter throws while this is
     * null.
     */
    public SessionPrefs persistenceService;
    /**
     * Resolved on the first getCardViewModel call, using the store and factory suppliers passed in
     * the constructor; the factory comes from the host activity.
     */
    public final Lazy viewModelLazy;

    /**
     * Static and taking the fragment as a parameter so the tab listener can call it. Replaces
     * whatever is in barcodeContainer with a fresh BarcodeFragment. The "format" value must match
     * a BarcodeFormat constant name, because BarcodeFragment converts it with valueOf.
     */
    public static final void showCode128(AddCardCodeFragment addCardCodeFragment, String text) {
        FragmentManager fragmentManager = addCardCodeFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment barcodeFragment = new BarcodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("format", "CODE_128");
        barcodeFragment.setArguments(bundle);
        transaction.replace(R.id.barcodeContainer, barcodeFragment);
        transaction.commit();
        SessionPrefs sessionPrefs = addCardCodeFragment.getPersistenceService();
        // The in-memory field and the stored preference are set together because setupTabs reads
        // the field to pick the first tab. commit() writes synchronously, so the choice is saved
        // before the method returns.
        sessionPrefs.qrCode = 0;
        sessionPrefs.prefs.edit().putInt("qrCode", 0).commit();
    }

    /**
     * Same steps as showCode128, but it asks for "QR_CODE" and saves 1 as the tab choice.
     */
    public static final void showQrCode(AddCardCodeFragment addCardCodeFragment, String text) {
        FragmentManager fragmentManager = addCardCodeFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment barcodeFragment = new BarcodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("format", "QR_CODE");
        barcodeFragment.setArguments(bundle);
        transaction.replace(R.id.barcodeContainer, barcodeFragment);
        transaction.commit();
        SessionPrefs sessionPrefs = addCardCodeFragment.getPersistenceService();
        sessionPrefs.qrCode = 1;
        sessionPrefs.prefs.edit().putInt("qrCode", 1).commit();
    }

    public final CardViewModel getCardViewModel() {
        return (CardViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Returns the assigned SessionPrefs, or throws UninitializedPropertyAccessException if none
     * has been set.
     */
    public final SessionPrefs getPersistenceService() {
        SessionPrefs sessionPrefs = this.persistenceService;
        if (sessionPrefs != null) {
            return sessionPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("persistenceService");
        throw null;
    }

    public final void setupTabs() {
        QrCodeBinding qrCodeBinding = this.binding;
        if (qrCodeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        qrCodeBinding.progressContainer.setVisibility(View.GONE);
        TabLayout.Tab code128Tab = qrCodeBinding.tabLayout.newTab();
        code128Tab.setText(getString(R.string.scan_card_code128));
        TabLayout.Tab qrCodeTab = qrCodeBinding.tabLayout.newTab();
        qrCodeTab.setText(getString(R.string.scan_card_qr_code));
        // The card number is read once here and captured by the listener, so a later change to the
        // stored number does not reach tabs that are already built.
        String cardNumber = getPersistenceService().cardNumber;
        TabLayout tabLayout = qrCodeBinding.tabLayout;
        // Code 128 must be added first: the listener maps position 0 to Code 128 and every other value
        // to QR.
        tabLayout.addTab(code128Tab);
        tabLayout.addTab(qrCodeTab);
        // Selecting or reselecting a tab shows the card number in that tab's code format.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNull(tab);
                if (tab.getPosition() == 0) {
                    AddCardCodeFragment.showCode128(AddCardCodeFragment.this, cardNumber);
                } else {
                    AddCardCodeFragment.showQrCode(AddCardCodeFragment.this, cardNumber);
                }
            }

            // Needed because addTab auto-selects the first tab it adds, before the listener
            // exists. When the saved choice is 0, selectTab(code128Tab) therefore arrives here as
            // a reselection rather than in onTabSelected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNull(tab);
                if (tab.getPosition() == 0) {
                    AddCardCodeFragment.showCode128(AddCardCodeFragment.this, cardNumber);
                } else {
                    AddCardCodeFragment.showQrCode(AddCardCodeFragment.this, cardNumber);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(listener);
        // Only the value 0 selects Code 128; any other value selects QR. Example: if qrCode is 1,
        // selectTab(qrCodeTab) fires onTabSelected with position 1, which calls showQrCode and
        // saves 1 again.
        if (getPersistenceService().qrCode == 0) {
            tabLayout.selectTab(code128Tab, true);
        } else {
            tabLayout.selectTab(qrCodeTab, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout comes back from the superclass; the lookups below only check that the
        // required children exist.
        view = super.onCreateView(layoutInflater, viewGroup, bundle);
        Intrinsics.checkNotNull(view);
        // missingId always holds the ID being looked up, so the exception names the first absent
        // view. For example, if barcodeContainer exists but tabLayout does not, the message names
        // tabLayout.
        int missingId = R.id.barcodeContainer;
        FrameLayout barcodeContainer = (FrameLayout) AppUtils.findChildViewById(view, R.id.barcodeContainer);
        if (barcodeContainer != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById(view, R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.thumbnailProgress;
                FrameLayout progressLayout = (FrameLayout) AppUtils.findChildViewById(view, R.id.thumbnailProgress);
                if (progressLayout != null) {
                    this.binding = new QrCodeBinding((FrameLayout) view, barcodeContainer, tabLayout, progressLayout);
                    // Looked up again by ID, then hidden at once if barcodes were already
                    // generated before this view was created.
                    View progressView = view.findViewById(R.id.thumbnailProgress);
                    if (progressView != null) {
                        // Progress stays visible until the barcodes are generated, then GONE.
                        progressView.setVisibility(getCardViewModel().generated ? View.GONE : View.VISIBLE);
                    }
                    return view;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Scoped to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for each new view.
        getCardViewModel().generationEvent.observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 9));
        // Handles the case where generation finished before this view existed, so the tabs do not
        // wait for a new event.
        if (getCardViewModel().generated) {
            setupTabs();
        }
    }

    public AddCardCodeFragment() {
        super(R.layout.fragment_qr_code);
        // The view model store and factory are supplied lazily; nothing is resolved until
        // getCardViewModel is first called.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CardViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    }
}
