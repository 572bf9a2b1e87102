/*
 * Turns a click into a back press on the activity hosting the DonateFragment it holds; that
 * fragment, fixed at construction, is its only state and is read again on every click.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.DonateFragment;

    /**
     * Click handler that calls onBackPressed on the fragment's activity. Action 0 and every
     * other value take the same path.
     */
    public final class DonateBackClickListener implements View.OnClickListener {
        public final int action;
        public final DonateFragment fragment;

        public DonateBackClickListener(DonateFragment donateFragment, int action) {
            this.action = action;
            this.fragment = donateFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    DonateFragment donateFragment = this.fragment;
                    // A null fragment given to the constructor is caught only here, at click time,
                    // with a NullPointerException.
                    Intrinsics.checkNotNullParameter(donateFragment, "this$0");
                    // requireActivity throws IllegalStateException when the fragment is no longer
                    // attached to an activity.
                    donateFragment.requireActivity().onBackPressed();
                    return;
                default:
                    DonateFragment currentFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(currentFragment, "this$0");
                    currentFragment.requireActivity().onBackPressed();
                    return;
            }
        }
    }
