/*
 * Handles clicks on the More screen's menu rows, using an action code set at construction. Code 0
 * navigates to the profile destination, and 1 opens the privacy policy URL taken from string
 * resources. Code 2 first marks the shops view model as refreshing and then navigates to
 * participant management. Any other code navigates to purchases. Each branch looks up the
 * NavController from the fragment on every click, and that lookup throws IllegalStateException if
 * the fragment is not inside a navigation host.
 */
package app.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.main.MoreFragment;

    public final class MoreMenuClickListener implements View.OnClickListener {
        public final int action;
        public final MoreFragment fragment;

        public MoreMenuClickListener(MoreFragment moreFragment, int action) {
            this.action = action;
            this.fragment = moreFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    MoreFragment profileFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                    NavHostFragment.findNavController(profileFragment).navigate(R.id.action_profile);
                    return;
                case 1:
                    MoreFragment privacyFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(privacyFragment, "this$0");
                    // The URL is read through the clicked view's context, so this branch relies on
                    // the click passing a non-null view.
                    String string = view.getContext().getString(R.string.privacy_policy_url);
                    Intrinsics.checkNotNullExpressionValue(string, "it.context.getString(R.string.privacy_policy_url)");
                    UtilsKt.openUrlInFragment(string, privacyFragment);
                    return;
                case 2:
                    MoreFragment participantsFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(participantsFragment, "this$0");
                    // postValue delivers true to the LiveData later on the main thread, so
                    // observers of mutableRefreshing see it only after this click returns and the
                    // navigation below has been requested.
                    participantsFragment.getShopsViewModel().mutableRefreshing.postValue(Boolean.TRUE);
                    NavHostFragment.findNavController(participantsFragment).navigate(R.id.action_manage_participants);
                    return;
                // Every code other than 0, 1 and 2 lands here.
                default:
                    MoreFragment purchasesFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(purchasesFragment, "this$0");
                    NavHostFragment.findNavController(purchasesFragment).navigate(R.id.action_purchases);
                    return;
            }
        }
    }
