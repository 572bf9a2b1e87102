package app.data.shop;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Coroutine-style DAO. Each method takes a Continuation, and its Object return carries either the
 * result or a suspension marker.
 */
public interface SocialDao {
    Object deleteSocialsByShop(long shopId, Continuation<? super Unit> continuation);

    Object insertSocials(List<SocialLink> list, Continuation<? super Unit> continuation);

    Object getSocialsByShopGuid(String shopGuid, Continuation<? super List<SocialLink>> continuation);

    Object getRootSocials(Continuation<? super List<SocialLink>> continuation);

    Object getSocialsByShop(long shopId, Continuation<? super List<SocialLink>> continuation);
}
