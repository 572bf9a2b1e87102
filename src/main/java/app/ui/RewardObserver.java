/*
 * Observer for a rewards screen; the action fixed at construction picks what it reacts to. 0 takes
 * the balance amount and shows or hides the toolbar points. 1 drives the pull-to-refresh spinner.
 * Any other value takes the shop whose point names label the rewards. It only writes onto the
 * fragment and its views; RewardDataListener reads the stored amount and labels when it builds the
 * list.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.shop.Shop;
import app.databinding.RefreshBinding;
import app.di.PointsToolbar;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.databinding.FragmentRewardsBinding;
import nl.ralrotia.loyalty.ui.main.RewardFragment;

public final class RewardObserver implements Observer {
    public final int actionType;

    public final RewardFragment fragment;

    public RewardObserver(RewardFragment rewardFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = rewardFragment;
    }

    // androidx.lifecycle.Observer
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object it) {
        switch (this.actionType) {
            case 0:
                RewardFragment this$0 = this.fragment;
                Double amount = (Double) it;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The amount is stored even when the toolbar is missing. A null amount later
                // counts as 0 points earned when rewards are adjusted.
                this$0.amount = amount;
                // Points are hidden only when multiredeem and
                // shopPerCustomer are both set.
                if (this$0.getPersistenceService().multiredeem && this$0.getPersistenceService().shopPerCustomer) {
                    PointsToolbar pointsToolbar = this$0.appBarHelper;
                    // With no toolbar yet, the visibility change is skipped and nothing here
                    // retries it.
                    if (pointsToolbar != null) {
                        pointsToolbar.pointsView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                PointsToolbar pointsToolbar = this$0.appBarHelper;
                if (pointsToolbar != null) {
                    pointsToolbar.pointsView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                RewardFragment this$02 = this.fragment;
                Boolean refreshing = (Boolean) it;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                FragmentRewardsBinding refreshBinding = this$02.binding;
                // Throws if the view binding is not set yet. A null Boolean fails the not-null
                // check before reaching setRefreshing.
                if (refreshBinding != null) {
                    SwipeRefreshLayout swipeRefreshLayout = refreshBinding.refreshLayout;
                    Intrinsics.checkNotNullExpressionValue(refreshing, "it");
                    swipeRefreshLayout.setRefreshing(refreshing.booleanValue());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                RewardFragment this$03 = this.fragment;
                Shop shop = (Shop) it;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // A null shop leaves the previously stored labels in place.
                if (shop != null) {
                    this$03.pointLabel = shop.pointName;
                    this$03.pointsLabel = shop.pointsName;
                    return;
                }
                return;
        }
    }
}
