package app.data.shop;

import java.util.List;

import app.auth.Promotion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions seen from Java: the Continuation comes last and the result is returned
 * as Object.
 */
public interface RewardDao {
    Object getRewards(Continuation<? super List<Promotion>> continuation);

    Object getRewardsByShop(long shopId, Continuation<? super List<Promotion>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByShopId(long shopId, Continuation<? super Unit> continuation);

    Object insert(List<Reward> list, Continuation<? super Unit> continuation);
}
