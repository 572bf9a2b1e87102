/*
 * LiveData observer for VoucherFragment whose mode picks the behaviour. Mode 0 mirrors a Boolean
 * loading flag onto the swipe-refresh spinner. Any other mode treats the Boolean as whether a
 * voucher was issued and, when it is true, schedules VoucherActionRunnable with code 3 on the main
 * thread after 500 ms.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.RefreshBinding;
import app.loyalty.ui.VoucherActionRunnable;
import nl.ralrotia.loyalty.ui.main.VoucherFragment;

public final class VoucherObserver implements Observer {
    public final int mode;
    public final VoucherFragment fragment;

    public VoucherObserver(VoucherFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                VoucherFragment this$0 = this.fragment;
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RefreshBinding refreshBinding = this$0.binding;
                // binding is lateinit; an emission before the view exists throws here.
                if (refreshBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout swipeRefreshLayout = refreshBinding.swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                swipeRefreshLayout.setRefreshing(it.booleanValue());
                return;
            default:
                VoucherFragment this$02 = this.fragment;
                Boolean issued = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null value throws here, and false does nothing.
                Intrinsics.checkNotNullExpressionValue(issued, "issued");
                if (issued.booleanValue()) {
                    // Each true emission schedules its own delayed run, so repeated emissions
                    // trigger the action repeatedly.
                    new Handler(Looper.getMainLooper()).postDelayed(new VoucherActionRunnable(this$02, 3), 500L);
                    return;
                }
                return;
        }
    }
}
