/*
 * Wraps an inflated rewards view whose root is itself the SwipeRefreshLayout. bind casts the root
 * and finds the RecyclerView by id beneath it.
 */
package nl.bakkerswart.bakkerswart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.bakkerswart.bakkerswart.R;

/**
 * Views of fragment_rewards: the rewards list inside the refresh layout that is also the root.
 */
public final class FragmentRewardsBinding {
   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final RecyclerView recyclerView;

   public FragmentRewardsBinding(@NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static FragmentRewardsBinding bind(@NonNull View rootView) {
      // The cast throws ClassCastException when the view passed in is not a SwipeRefreshLayout, so
      // bind must receive the layout's root and not one of its children.
      return new FragmentRewardsBinding((SwipeRefreshLayout) rootView,
              (RecyclerView) rootView.findViewById(R.id.recyclerView));
   }
}
