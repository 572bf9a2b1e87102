/*
 * Bound function reference to ShopsViewModel. Invoking it with a Shop starts a SelectShopTask for
 * that shop through the view model's launch, passing the view model's exceptionResolver, and
 * returns Unit.
 */
package app.ui;

import java.util.Objects;

import app.data.shop.Shop;
import app.viewmodel.coroutines.SelectShopTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

public final class ShopSelectedHandler extends FunctionReferenceImpl implements Function1 {
    public ShopSelectedHandler(ShopsViewModel shopsViewModel) {
        // The receiver is the view model. The name and signature strings only describe the
        // reference; invoke below does the actual work.
        super(1, shopsViewModel, ShopsViewModel.class, "setCurrentShopFromBottomSelector", "setCurrentShopFromBottomSelector(Lnl/ralrotia/loyalty/db/Shop;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        Shop shop = (Shop) o;
        Intrinsics.checkNotNullParameter(shop, "p0");
        ShopsViewModel shopsViewModel = (ShopsViewModel) this.receiver;
        Objects.requireNonNull(shopsViewModel);
        // The task gets the view model, the chosen shop and null as its last argument.
        shopsViewModel.launch(shopsViewModel.exceptionResolver, new SelectShopTask(shopsViewModel, shop, null));
        return Unit.INSTANCE;
    }
}
