package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * holds list views; each field gets the constructor argument of the same name
 */
public final class ListContentBinding {
   @NonNull
   public final LinearLayout headerLayout;

   @NonNull
   public final LinearLayout footerLayout;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView emptyText;

   @NonNull
   public final TextView countText;


   /**
    * headerLayout and footerLayout are both LinearLayouts and emptyText and countText both
    * TextViews, so swapped arguments compile unnoticed
    */
   public ListContentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout transactionTitleLayout,
                             @NonNull LinearLayout headerLayout, @NonNull LinearLayout footerLayout,
                             @NonNull RecyclerView recyclerView, @NonNull TextView emptyText,
                             @NonNull TextView countText) {
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.recyclerView = recyclerView;
      this.emptyText = emptyText;
      this.countText = countText;
   }
}
