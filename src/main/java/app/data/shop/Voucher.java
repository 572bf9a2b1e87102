/*
 * Holds one voucher as the DAO inserts it; only shopId can change after construction. shopId must
 * be set before insertion, because the insert binds it as the shop_id column.
 */
package app.data.shop;

import java.util.Calendar;

public final class Voucher {
    public final String guid;
    public final String name;
    public final String info;
    public final Calendar validTo;
    public final String logo;
    public long shopId;

    public Voucher(String guid, String name, String info,
                   Calendar validTo, String logo) {
        this.guid = guid;
        this.name = name;
        this.info = info;
        this.validTo = validTo;
        this.logo = logo;
    }
}
