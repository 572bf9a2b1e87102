package app.data.shop;

import app.auth.Reward;

import f9.j_2;
import app.coroutines.d_2;

import java.util.List;

/** Data access for the rewards of shops. */
public interface RewardDao2 {
    /**
     * In RewardDaoImpl, this runs the same DELETE by shop_id as deleteRewardsByShop.
     */
    Object clearRewardsForShop(long shopId, d_2<? super j_2> continuation);

    Object getAllRewards(d_2<? super List<Reward>> continuation);

    Object deleteRewardsByShop(long shopId, d_2<? super j_2> continuation);

    Object insertRewards(List<Reward2> list, d_2<? super j_2> continuation);

    Object getRewardsForShop(long shopId, d_2<? super List<Reward>> continuation);
}
