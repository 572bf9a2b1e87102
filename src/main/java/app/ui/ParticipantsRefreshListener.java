/*
 * Links a participants screen's pull-to-refresh to its shops view model. A swipe asks the view
 * model to refresh. The same object, observing a Boolean, turns the swipe spinner on or off to
 * match.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.ManageParticipantsFragment;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

public final class ParticipantsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final ManageParticipantsFragment fragment;

    public ParticipantsRefreshListener(ManageParticipantsFragment manageParticipantsFragment) {
        this.fragment = manageParticipantsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ManageParticipantsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Same call and arguments as RewardDataListener.onRefresh, so both screens reload their
        // shops in the same way.
        ShopsViewModel.refresh$default(this$0.getShopsViewModel(), false, false, false, null, 15);
    }

    // androidx.lifecycle.Observer
    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        ManageParticipantsFragment this$0 = this.fragment;
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentBinding fragmentBinding = this$0.binding;
        // The binding exists only after the fragment's view is set up, and a value arriving before
        // that throws. A null Boolean would fail when unboxed for setRefreshing.
        if (fragmentBinding != null) {
            ((SwipeRefreshLayout) fragmentBinding.helperView).setRefreshing(it);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
