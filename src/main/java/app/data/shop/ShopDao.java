package app.data.shop;

import f9.j_2;
import app.coroutines.d_2;

import java.util.List;

/** Data access for shops. */
public interface ShopDao {
    Object getPointsRate(d_2<? super Double> continuation);

    Object insertShop(Shop shop, d_2<? super Long> continuation);

    Object getShop(d_2<? super Shop> continuation);

    Object deleteShops(List<Long> ids, d_2<? super j_2> continuation);

    Object getPointsBalance(long shopId, d_2<? super Double> continuation);

    Object getShopKeys(d_2<? super List<app.data.shop.ShopKey>> continuation);

    Object getShopIds(d_2<? super List<Long>> continuation);

    Object getAllShops(d_2<? super List<Shop>> continuation);

    Object updatePointsRate(double pointsEarned, long shopId, d_2<? super j_2> continuation);

    /**
     * shopId sits between country and phone. Positional callers must follow this order, which is
     * not the column order of the table.
     */
    Object updateShopDetails(String company, String contactPerson, String address1, String address2, String zipcode, String city, String country, long shopId, String phone, String email, d_2<? super j_2> continuation);

    Object updateShopStatus(int featured, boolean active, String updatedOn, d_2<? super j_2> continuation);
}
