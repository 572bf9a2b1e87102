/*
 * One-argument Kotlin function that returns true for every ShopStatus not equal, under equals, to
 * the stored one; a filter using it keeps all entries except matches of that shop.
 */
package app.ui;

import app.auth.ShopStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShopNotEqualPredicate extends Lambda implements Function1 {
    public final ShopStatus shop;

    public ShopNotEqualPredicate(ShopStatus shop) {
        super(1);
        this.shop = shop;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        ShopStatus it = (ShopStatus) o;
        // A null element throws NullPointerException instead of counting as unequal.
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(!Intrinsics.areEqual(it, this.shop));
    }
}
