/*
 * Sends clicks from three More-screen entries to navigation actions, picked by the code set at
 * construction: 0 goes to email settings, 1 to the donate screen, and any other code to
 * transactions. The NavController is looked up from the fragment on each click and throws
 * IllegalStateException if the fragment is not within a navigation host.
 */
package app.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.MoreFragment;

    public final class MoreNavigationListener implements View.OnClickListener {
        public final int action;
        public final MoreFragment fragment;

        public MoreNavigationListener(MoreFragment moreFragment, int action) {
            this.action = action;
            this.fragment = moreFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    MoreFragment moreFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                    NavHostFragment.findNavController(moreFragment).navigate(R.id.action_email_settings);
                    return;
                case 1:
                    MoreFragment donateFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(donateFragment, "this$0");
                    NavHostFragment.findNavController(donateFragment).navigate(R.id.action_donate);
                    return;
                // Negative codes and codes above 1 all take this branch.
                default:
                    MoreFragment transactionsFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(transactionsFragment, "this$0");
                    NavHostFragment.findNavController(transactionsFragment).navigate(R.id.action_transactions);
                    return;
            }
        }
    }
