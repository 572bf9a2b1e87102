package app.data.shop;

import java.util.List;

import app.auth.ShopDetails;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method is a Kotlin suspend function seen from Java: the Continuation comes last and the
 * result is returned as Object.
 */
public interface VoucherDao {
    Object getVouchers(Continuation<? super List<ShopDetails>> continuation);

    Object getVouchersByShop(long shopId, Continuation<? super List<ShopDetails>> continuation);

    Object insert(List<Voucher> list, Continuation<? super Unit> continuation);

    Object deleteByShopId(long shopId, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
