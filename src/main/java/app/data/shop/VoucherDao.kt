/*
 * Declares suspending reads of vouchers joined with their shop, for all shops or for one shop id,
 * plus a bulk insert and deletes by shop or of everything.
 */
package app.data.shop;

import app.auth.VoucherWithShop;

/**
 * Each method is a Kotlin suspend function seen from Java: the Continuation comes last and the
 * result is returned as Object.
 */
public interface VoucherDao {
    suspend fun getVouchers(): List<VoucherWithShop>

    suspend fun getVouchersByShop(shopId: Long): List<VoucherWithShop>

    suspend fun insert(list: List<Voucher>)

    suspend fun deleteByShopId(shopId: Long)

    suspend fun deleteAll()
}
