/*
 * Keeps the list and the swipe-to-refresh view of a refresh layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshBinding {
   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * rootView and swipeRefresh share a type; only the third argument is stored as swipeRefresh.
    */
   public RefreshBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recyclerView,
                         @NonNull SwipeRefreshLayout swipeRefresh) {
      this.swipeRefresh = swipeRefresh;
      this.recyclerView = recyclerView;
   }
}
