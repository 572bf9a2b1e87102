/*
 * Holds the offers RecyclerView of the news screen and the SwipeRefreshLayout around it, both set
 * once by the constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_news: the offers list inside the refresh layout that is also the root.
 */
public final class FragmentNewsBinding {
   @NonNull
   public final RecyclerView offers;

   /**
    * Call setRefreshing(false) after each load, or the indicator keeps spinning.
    */
   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   public FragmentNewsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView offers,
                              @NonNull SwipeRefreshLayout refreshLayout) {
      this.offers = offers;
      this.refreshLayout = refreshLayout;
   }
}
