/*
 * Holds the shop list RecyclerView, which needs a LayoutManager and an adapter before any row is
 * shown.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_shops, whose root is the shop list itself.
 */
public final class FragmentShopsBinding {
   @NonNull
   public final RecyclerView content;

   public FragmentShopsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView content) {
      this.content = content;
   }
}
