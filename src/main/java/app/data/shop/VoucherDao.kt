package app.data.shop;

import app.auth.ShopDetails;

/**
 * Each method is a Kotlin suspend function seen from Java: the Continuation comes last and the
 * result is returned as Object.
 */
public interface VoucherDao {
    suspend fun getVouchers(): List<ShopDetails>

    suspend fun getVouchersByShop(shopId: Long): List<ShopDetails>

    suspend fun insert(list: List<Voucher>)

    suspend fun deleteByShopId(shopId: Long)

    suspend fun deleteAll()
}
