/*
 * Pairs a voucher's name, info, logo and end date with the name and logo of its shop, all fixed at
 * construction.
 */
package app.auth;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherWithShop {

    public final String info;
    /**
     * The only field that may be null; the constructor does not check it.
     */
    public final Calendar validTo;

    public final String logo;

    public final String name;

    public final String shopLogo;

    public final String shopName;

    /**
     * Every argument except validTo is checked for null, and a null in any of them throws before any
     * field is set.
     */
    public VoucherWithShop(String name, String info, Calendar validTo, String logo, String shopLogo, String shopName) {
        // checkNotNullParameter puts the parameter's name in its exception message, so a failure
        // names the null argument. The parameter order differs from the field order.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(logo, "logo");
        Intrinsics.checkNotNullParameter(shopLogo, "shopLogo");
        Intrinsics.checkNotNullParameter(shopName, "shopName");
        this.name = name;
        this.info = info;
        this.validTo = validTo;
        this.logo = logo;
        this.shopLogo = shopLogo;
        this.shopName = shopName;
    }

}
