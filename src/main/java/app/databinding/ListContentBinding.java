/*
 * Keeps the views of a layout with month and year containers, their labels and a RecyclerView,
 * each in a field of its own type.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContentBinding {
   @NonNull
   public final LinearLayout containerMonth;

   @NonNull
   public final LinearLayout containerYear;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView tvMonth;

   @NonNull
   public final TextView tvYear;


   /**
    * containerMonth and containerYear are both LinearLayouts and tvMonth and tvYear both
    * TextViews, so swapped arguments compile unnoticed
    */
   public ListContentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout containerChooseDate,
                             @NonNull LinearLayout containerMonth, @NonNull LinearLayout containerYear,
                             @NonNull RecyclerView recyclerView, @NonNull TextView tvMonth,
                             @NonNull TextView tvYear) {
      this.containerMonth = containerMonth;
      this.containerYear = containerYear;
      this.recyclerView = recyclerView;
      this.tvMonth = tvMonth;
      this.tvYear = tvYear;
   }
}
