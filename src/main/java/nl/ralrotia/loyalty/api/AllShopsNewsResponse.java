package nl.ralrotia.loyalty.api;

import app.data.shop.ShopNews;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AllShopsNewsResponse {
    private List<NewsResponse> Rows;

    /**
     * Builds one ShopNews per row and sets its id from the shop GUID. Every row's shop GUID must be
     * a key in shopGuidToId.
     */
    public final List<ShopNews> withShopIds(Map<String, Long> shopGuidToId) {
        Intrinsics.checkParameterIsNotNull(shopGuidToId, "shopGuidToId");
        List<ShopNews> newsList = new ArrayList<>();
        for (NewsResponse newsResponse : this.Rows) {
            String shopGuid = newsResponse.getShopnews().getGUID();
            // Missing texts and images become empty strings. Missing dates stay null and are only
            // parsed when present.
            ShopNews news = new ShopNews(newsResponse.getShopnews().getName(), newsResponse.getShopnews().getInfo() != null ? newsResponse.getShopnews().getInfo() : "", newsResponse.getShopnews().getLogo() != null ? newsResponse.getShopnews().getLogo() : "", newsResponse.getShopnews().getStart() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getStart()) : null, newsResponse.getShopnews().getEnd() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getEnd()) : null);
            Object shopId = shopGuidToId.get(shopGuid);
            // Throws when the row's shop GUID has no id in shopGuidToId.
            Intrinsics.checkNotNull(shopId);
            news.shopId = ((Number) shopId).longValue();
            newsList.add(news);
        }
        return newsList;
    }

    /**
     * Gives each shop the list of its rows' news, in row order. Shops stay in the order they
     * first appear.
     */
    public final Map<String, List<ShopNews>> groupByShop() {
        Map<String, List<ShopNews>> newsByShop = new LinkedHashMap<>();
        for (NewsResponse newsResponse : this.Rows) {
            String shopGuid = newsResponse.getShopnews().getGUID();
            ShopNews news = new ShopNews(newsResponse.getShopnews().getName(), newsResponse.getShopnews().getInfo() != null ? newsResponse.getShopnews().getInfo() : "", newsResponse.getShopnews().getLogo() != null ? newsResponse.getShopnews().getLogo() : "", newsResponse.getShopnews().getStart() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getStart()) : null, newsResponse.getShopnews().getEnd() != null ? UtilsKt.parseCalendar(newsResponse.getShopnews().getEnd()) : null);
            newsByShop.computeIfAbsent(shopGuid, guid -> new ArrayList<>()).add(news);
        }
        return newsByShop;
    }
}
