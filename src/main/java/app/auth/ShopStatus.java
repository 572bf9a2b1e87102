/*
 * Pairs a required stored shop with two flags, whether it has news and whether it has vouchers. It
 * is a value object whose equality and hash use all three fields.
 */
package app.auth;

import app.data.shop.Shop;
import kotlin.jvm.internal.Intrinsics;

public final class ShopStatus {
    public final Shop dbShop;
    public final boolean hasNews;
    public final boolean hasVouchers;

    public ShopStatus(Shop dbShop, boolean hasNews, boolean hasVouchers) {
        // A non-null dbShop lets hashCode call dbShop.hashCode() without a null branch.
        Intrinsics.checkNotNullParameter(dbShop, "dbShop");
        this.dbShop = dbShop;
        this.hasNews = hasNews;
        this.hasVouchers = hasVouchers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShopStatus)) {
            return false;
        }
        ShopStatus other = (ShopStatus) o;
        if (!Intrinsics.areEqual(dbShop, other.dbShop)) {
            return false;
        }
        if (hasNews != other.hasNews) {
            return false;
        }
        return hasVouchers == other.hasVouchers;
    }

    @Override
    public int hashCode() {
        int dbShopHash = dbShop.hashCode() * 31;
        int hasNews = this.hasNews ? 1 : 0;
        // Each flag contributes 1 or 0. For dbShop hash h with hasNews true and hasVouchers false,
        // the result is (h*31 + 1)*31 + 0.
        int hasNewsHash = (dbShopHash + (hasNews != 0 ? 1 : hasNews)) * 31;
        int hasVouchers = this.hasVouchers ? 1 : 0;
        return hasNewsHash + (hasVouchers == 0 ? hasVouchers : 1);
    }

    @Override
    public String toString() {
        return new StringBuilder("Shop(dbShop=").append(dbShop).append(", hasNews=").append(hasNews)
                .append(", hasVouchers=").append(hasVouchers).append(')').toString();
    }
}
