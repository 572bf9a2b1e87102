/*
 * Holds a transaction row's root LinearLayout and its two text views, set once by the constructor,
 * for an adapter to fill for each row.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * item_transaction
 */
public final class TransactionItemBinding {
   /**
    * root is the view to hand back as the list item.
    */
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TextView dateNotes;

   @NonNull
   public final TextView pointsUnit;

   public TransactionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateNotes,
                                 @NonNull TextView pointsUnit) {
      this.root = rootView;
      this.dateNotes = dateNotes;
      this.pointsUnit = pointsUnit;
   }
}
