/*
 * Connects NewsFragment's swipe-to-refresh to the shops view model: a pull gesture asks for a
 * refresh, and an observed Boolean turns the refresh spinner on or off.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentNewsBinding;
import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.NewsFragment;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

public final class NewsFragmentListener implements Observer, SwipeRefreshLayout.OnRefreshListener {
    public final NewsFragment fragment;

    public NewsFragmentListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        NewsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Mask 15 sets the low four bits, so all four leading arguments fall back to their Kotlin
        // defaults and the literal values passed are ignored.
        ShopsViewModel.refresh$default(this$0.getShopsViewModel(), false, false, false, null, 15);
    }

    @Override
    public void onChanged(Object obj) {
        NewsFragment this$0 = this.fragment;
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentNewsBinding fragmentNewsBinding = this$0.binding;
        // binding is lateinit; an emission that arrives before the view is bound throws here
        // instead of touching null.
        if (fragmentNewsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SwipeRefreshLayout swipeRefreshLayout = fragmentNewsBinding.refreshLayout;
        // A null emission fails this check rather than at unboxing.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        swipeRefreshLayout.setRefreshing(it.booleanValue());
    }
}
