/*
 * One listener class serves the More screen in two roles: as a pull-to-refresh handler and as a
 * LiveData observer. The role of the observer is chosen by mode. In the language role, it acts
 * only after LanguageSpinnerListener has set pendingRefresh. It then applies the locale, persists
 * the code and a localeChanged marker, and restarts MainActivity in a fresh task. In the shop
 * role, it updates the donate-points text and shows or hides the donate, participants and
 * purchases entries from the session preferences.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collection;
import java.util.Locale;

import app.auth.SessionPrefs;
import app.databinding.MoreFragmentBinding;
import app.di.PointsToolbar;
import kotlin.jvm.internal.Intrinsics;
import app.localization.Localization;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.MainActivity;
import nl.ralrotia.loyalty.ui.main.MoreFragment;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import app.data.shop.Shop;

public final class MoreFragmentListener implements Observer, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 0 makes onChanged treat values as language codes. Any other value treats them as Shop
     * objects.
     */
    public final int mode;
    public final MoreFragment fragment;

    public MoreFragmentListener(MoreFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MoreFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A swipe asks the shops view model to refresh, with no shop passed.
        ShopsViewModel.refresh$default(this$0.getShopsViewModel(), false, false, false, null, 15);
    }

    @Override
    public void onChanged(Object t) {
        int mode = this.mode;
        // The observed value is cast according to mode, so pairing this listener with the wrong
        // LiveData fails with a ClassCastException.
        switch (mode) {
            case 0:
                onLanguageCode(t);
                break;
            default:
                onShop(t);
                break;
        }
    }

    private void onLanguageCode(Object value) {
        String lang = (String) value;
        MoreFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context ctx = this$0.getContext();
        // Skips updates while the fragment has no context, and also skips any emission not caused
        // by a spinner change.
        if (ctx == null) {
            return;
        } else if (!this$0.pendingRefresh) {
            return;
        }
        // Example: a value of "de" yields a German locale, which then becomes the app-wide locale
        // source.
        Locale locale = Locale.forLanguageTag(lang);
        Intrinsics.checkNotNullExpressionValue(locale, "this");
        Localization.localeSource.setLocale(locale);
        SessionPrefs sessionPrefs = this$0.getPersistenceService();
        Intrinsics.checkNotNullExpressionValue(lang, "languageCode");
        sessionPrefs.setLanguageCode(lang);
        SessionPrefs prefs = this$0.getPersistenceService();
        prefs.localeChanged = true;
        // commit() writes synchronously, so the marker is stored before the new task is started.
        prefs.prefs.edit().putBoolean("localeChanged", true).commit();
        Intent intent = MainActivity.Companion.createIntent(ctx, false, false, false);
        // NEW_TASK together with CLEAR_TASK discards the current task, so the whole UI is rebuilt
        // under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this$0.startActivity(intent);
        // Cleared so later emissions of the same code do not restart the activity again.
        this$0.pendingRefresh = false;
        return;
    }

    private void onShop(Object value) {
        final Shop shop = (Shop) value;
        MoreFragment self = this.fragment;
        Intrinsics.checkNotNullParameter(self, "this$0");

        PointsToolbar toolbar = self.appBarLayoutHelper;
        // The points label is updated only when the toolbar helper exists. Only in that case is
        // shop.pointsName read, so a null shop fails only then.
        if (toolbar != null) {
            MoreFragmentBinding binding = self.binding;
            if (binding != null) {
                binding.tvDonatePoint.setText(self.getString(
                        R.string.donate_points, toolbar.resolvePointsLabel(shop.pointsName)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        MoreFragmentBinding donateBinding = self.binding;
        if (donateBinding != null)
            donateBinding.donate.setVisibility(self.getPersistenceService().supportsDonate
                    && self.getPersistenceService().cardNumberWithoutCode.length() > 0
                    ? View.VISIBLE : View.GONE);
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        MoreFragmentBinding participantsBinding = self.binding;
        if (participantsBinding != null)
            participantsBinding.manageParticipants
                    .setVisibility(self.getPersistenceService().shopActive
                                    && self.getPersistenceService().balancePerShop
                            || self.getPersistenceService().shopActive
                            && self.getPersistenceService().shopPerCustomer
                            ? View.VISIBLE : View.GONE);
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Collection connectors = self.getPersistenceService().connectors;
        MoreFragmentBinding purchasesBinding = self.binding;
        if (purchasesBinding != null)
            purchasesBinding.purchases.setVisibility(connectors.isEmpty() ? View.GONE : View.VISIBLE);
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
