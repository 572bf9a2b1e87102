/*
 * Holds the settings screen's views: rows for profile, purchases, transactions, participants,
 * email settings and donating, the language spinner and its holder, a no-internet notice, the
 * privacy policy link and the donate-point text.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * fragment_more; the root SwipeRefreshLayout is also refreshLayout
 */
public final class MoreFragmentBinding {
   @NonNull
   public final LinearLayout donate;

   @NonNull
   public final LinearLayout emailSettings;

   /**
    * getSelectedItemPosition returns -1 while the spinner has no items, and setSelection can fire
    * the item-selected listener, so a selection set by code is not necessarily a user choice.
    */
   @NonNull
   public final Spinner language;

   @NonNull
   public final LinearLayout languageHolder;

   @NonNull
   public final LinearLayout manageParticipants;

   /**
    * The indicator stays visible until setRefreshing(false) is called on every finish path.
    */
   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final TextView noInternet;

   @NonNull
   public final TextView privacyPolicy;

   @NonNull
   public final LinearLayout profile;

   @NonNull
   public final LinearLayout purchases;

   @NonNull
   public final LinearLayout transactions;

   @NonNull
   public final TextView tvDonatePoint;

   /**
    * Seven LinearLayouts and five TextViews are positional neighbours, so arguments must follow
    * this order exactly; a swap still compiles.
    */
   public MoreFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView aboutApp,
                              @NonNull TextView appVersion, @NonNull LinearLayout donate,
                              @NonNull LinearLayout emailSettings, @NonNull Spinner language,
                              @NonNull LinearLayout languageHolder, @NonNull LinearLayout manageParticipants,
                              @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView nestedScroll,
                              @NonNull TextView noInternet, @NonNull TextView privacyPolicy,
                              @NonNull LinearLayout profile, @NonNull LinearLayout purchases,
                              @NonNull LinearLayout transactions, @NonNull TextView tvDonatePoint) {
      this.donate = donate;
      this.emailSettings = emailSettings;
      this.language = language;
      this.languageHolder = languageHolder;
      this.manageParticipants = manageParticipants;
      this.refreshLayout = refreshLayout;
      this.noInternet = noInternet;
      this.privacyPolicy = privacyPolicy;
      this.profile = profile;
      this.purchases = purchases;
      this.transactions = transactions;
      this.tvDonatePoint = tvDonatePoint;
   }
}
