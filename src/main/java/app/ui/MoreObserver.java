/*
 * LiveData observer for the More screen that reacts in one of two ways, picked by the code set at
 * construction. Code 0 takes a Boolean connectivity state: it turns the language entry, the
 * language control and pull-to-refresh on or off, and toggles the offline notice. Any other code
 * takes a Boolean refreshing flag and mirrors it on the SwipeRefreshLayout spinner. Both paths
 * read the fragment's binding when a value arrives, so the binding must be assigned before the
 * observed LiveData delivers anything.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.MoreFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.MoreFragment;

    public final class MoreObserver implements Observer {
        public final int action;
        public final MoreFragment fragment;

        public MoreObserver(MoreFragment moreFragment, int action) {
            this.action = action;
            this.fragment = moreFragment;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            switch (this.action) {
                case 0:
                    MoreFragment moreFragment = this.fragment;
                    Boolean online = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                    // A null Boolean posted to the LiveData throws NullPointerException here,
                    // before any view changes.
                    Intrinsics.checkNotNullExpressionValue(online, "it");
                    // true enables the three online sections and hides noInternet; false disables
                    // them and shows it.
                    boolean connected = online.booleanValue();
                    MoreFragmentBinding moreFragmentBinding = moreFragment.binding;
                    // An unset binding makes the helper throw
                    // UninitializedPropertyAccessException, so the throw after it is never
                    // reached.
                    if (moreFragmentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    moreFragmentBinding.languageHolder.setEnabled(connected);
                    moreFragmentBinding.language.setEnabled(connected);
                    moreFragmentBinding.refreshLayout.setEnabled(connected);
                    // This reads the same binding field a second time, now for the noInternet
                    // view.
                    MoreFragmentBinding moreFragmentBinding2 = moreFragment.binding;
                    if (moreFragmentBinding2 != null) {
                        View noInternet = moreFragmentBinding2.noInternet;
                        Intrinsics.checkNotNullExpressionValue(noInternet, "binding.noInternet");
                        // For example, online false gives VISIBLE and online true gives GONE, so
                        // the notice takes no layout space while connected.
                        noInternet.setVisibility(!online.booleanValue() ? View.VISIBLE : View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                // Every code other than 0 treats the value as the refreshing flag.
                default:
                    MoreFragment currentFragment = this.fragment;
                    Boolean refreshing = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(currentFragment, "this$0");
                    MoreFragmentBinding moreFragmentBinding3 = currentFragment.binding;
                    if (moreFragmentBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SwipeRefreshLayout swipeRefreshLayout = moreFragmentBinding3.refreshLayout;
                    Intrinsics.checkNotNullExpressionValue(refreshing, "it");
                    // The spinner stops only when false arrives, so the refresh looks finished
                    // only once the view model posts false.
                    swipeRefreshLayout.setRefreshing(refreshing.booleanValue());
                    return;
            }
        }
    }
