package nl.ralrotia.loyalty.api;

import app.data.shop.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AllShopsNewsResponse {
    private List<NewsResponse> Rows;

    /**
     * Builds one Reward per row and sets its id from the shop GUID. Every row's shop GUID must be
     * a key in map.
     */
    public final List<Reward> withShopIds(Map<String, Long> map) {
        Intrinsics.checkParameterIsNotNull(map, "shopGuidToId");
        List<Reward> arrayList = new ArrayList<>();
        for (NewsResponse newsResponse : this.Rows) {
            String shopGuid = newsResponse.getShopnews().getGUID();
            // Missing texts and images become empty strings. Missing dates stay null and are only
            // parsed when present.
            Reward reward = new Reward(newsResponse.getShopnews().getName(), newsResponse.getShopnews().getInfo() != null ? newsResponse.getShopnews().getInfo() : "", newsResponse.getShopnews().getLogo() != null ? newsResponse.getShopnews().getLogo() : "", newsResponse.getShopnews().getStart() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getStart()) : null, newsResponse.getShopnews().getEnd() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getEnd()) : null);
            Object obj = map.get(shopGuid);
            // Throws when the row's shop GUID has no id in map.
            Intrinsics.checkNotNull(obj);
            reward.shopId = ((Number) obj).longValue();
            arrayList.add(reward);
        }
        return arrayList;
    }

    /**
     * Gives each shop the list of its rows' rewards, in row order. Shops stay in the order they
     * first appear.
     */
    public final Map<String, List<Reward>> groupByShop() {
        Map<String, List<Reward>> arrayMap = new LinkedHashMap<>();
        for (NewsResponse newsResponse : this.Rows) {
            String shopGuid = newsResponse.getShopnews().getGUID();
            Reward reward = new Reward(newsResponse.getShopnews().getName(), newsResponse.getShopnews().getInfo() != null ? newsResponse.getShopnews().getInfo() : "", newsResponse.getShopnews().getLogo() != null ? newsResponse.getShopnews().getLogo() : "", newsResponse.getShopnews().getStart() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getStart()) : null, newsResponse.getShopnews().getEnd() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getEnd()) : null);
            arrayMap.computeIfAbsent(shopGuid, guid -> new ArrayList<>()).add(reward);
        }
        return arrayMap;
    }
}
