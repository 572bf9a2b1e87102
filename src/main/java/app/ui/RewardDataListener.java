/*
 * Feeds a rewards screen from its shops view model. As a refresh listener it asks the view model
 * to reload. As an observer, the action set at construction picks what it watches. With 1 it takes
 * a pair of reward and shop states, filters and adjusts the rewards, and installs a fresh
 * RewardsAdapter. With 2 it passes a no-active-shops flag to that adapter. Otherwise it opens a
 * reward dialog shortly after processing starts. The adapter from case 1 is stored on the
 * fragment, so case 2 has an effect only once case 1 has run.
 */
package app.ui;

import android.os.Handler;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.auth.Reward;
import app.auth.ShopStatus;
import app.databinding.RefreshBinding;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.databinding.FragmentRewardsBinding;
import nl.ralrotia.loyalty.ui.main.RewardFragment;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

public final class RewardDataListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final int actionType;
    public final RewardFragment fragment;

    public RewardDataListener(RewardFragment rewardFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = rewardFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        RewardFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ShopsViewModel.refresh$default(this$0.getViewModel(), false, false, false, null, 15);
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List shopIds;
        switch (this.actionType) {
            case 1:
                RewardFragment rewardFragment = this.fragment;
                Pair<ShopsViewModel.RewardsState, ShopsViewModel.ShopsState> it = (Pair) obj;
                Intrinsics.checkNotNullParameter(rewardFragment, "this$0");
                ShopsViewModel.RewardsState rewardsState = (ShopsViewModel.RewardsState) it.getFirst();
                List<Reward> rewards = rewardsState.rewards;
                // When any of the three grouping settings is on, only rewards whose shopId belongs
                // to a shop with a non-empty parentGuid are kept. If the shop state or its list is
                // null, the id list is empty and every reward is dropped.
                if (rewardFragment.getPersistenceService().groupScheme || rewardFragment.getPersistenceService().multisavings || rewardFragment.getPersistenceService().multiredeem) {
                    ShopsViewModel.ShopsState second = it.getSecond();
                    if (second == null || second.shops == null) {
                        shopIds = null;
                    } else {
                        Iterable<ShopStatus> shops = second.shops;
                        ArrayList linkedShops = new ArrayList();
                        // Example: shops with id 5 (parentGuid set) and id 7 (parentGuid empty)
                        // give the id list [5], so a reward for shop 7 is removed.
                        for (ShopStatus next : shops) {
                            if (next.dbShop.parentGuid.length() > 0) {
                                linkedShops.add(next);
                            }
                        }
                        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkedShops, 10));
                        Iterator shopIterator = linkedShops.iterator();
                        while (shopIterator.hasNext()) {
                            ids.add(Long.valueOf(((ShopStatus) shopIterator.next()).dbShop.shopId));
                        }
                        shopIds = ids;
                    }
                    if (shopIds == null) {
                        shopIds = EmptyList.INSTANCE;
                    }
                    // Filtering collects into a new list, so the reward state's own list keeps all
                    // its entries.
                    Iterable collection = rewards;
                    Collection shopRewards = new ArrayList();
                    Iterator rewardIterator = collection.iterator();
                    while (rewardIterator.hasNext()) {
                        Object candidate = rewardIterator.next();
                        if (shopIds.contains(((Reward) candidate).shopId)) {
                            shopRewards.add(candidate);
                        }
                    }
                    rewards = (List) shopRewards;
                }
                // With one balance per shop and multiredeem off, every shown reward gets the
                // fragment's current amount as its points earned, or 0 when no amount has arrived
                // yet. The Reward objects are changed in place, so the state holding them sees the
                // new value too.
                if (rewardFragment.getPersistenceService().balancePerShop && !rewardFragment.getPersistenceService().multiredeem) {
                    for (Reward reward : rewards) {
                        Double amount = rewardFragment.amount;
                        reward.pointsEarned = amount == null ? 0.0d : amount.doubleValue();
                    }
                }
                // The point labels are read from the fragment at this moment. Labels that
                // RewardObserver sets later only reach the next adapter built here.
                RewardsAdapter adapter = new RewardsAdapter(rewards, rewardsState.rootShop, rewardFragment.pointLabel, rewardFragment.pointsLabel, rewardFragment);
                rewardFragment.rewardsAdapter = adapter;
                FragmentRewardsBinding refreshBinding = rewardFragment.binding;
                if (refreshBinding != null) {
                    refreshBinding.recyclerView.setAdapter(adapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                RewardFragment rewardFragment2 = this.fragment;
                Boolean noActiveShops = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rewardFragment2, "this$0");
                // A null flag or a missing adapter leaves the list unchanged, and the flag is not
                // kept for an adapter built later.
                if (noActiveShops != null) {
                    boolean noShops = noActiveShops.booleanValue();
                    RewardsAdapter rewardsAdapter = rewardFragment2.rewardsAdapter;
                    if (rewardsAdapter != null) {
                        rewardsAdapter.noActiveShops = noShops;
                        // A full rebind is needed because the flag changes both getItemCount and
                        // the layout of every row.
                        rewardsAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                RewardFragment rewardFragment3 = this.fragment;
                Boolean processing = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rewardFragment3, "this$0");
                Intrinsics.checkNotNullExpressionValue(processing, "it");
                // Only a true value schedules the dialog, 600 ms later, on a Handler bound to the
                // calling thread's looper. False does nothing and does not cancel a dialog already
                // scheduled.
                if (processing.booleanValue()) {
                    new Handler().postDelayed(new RewardDialogRunnable(rewardFragment3, 0), 600);
                    return;
                }
                return;
        }
    }
}
