/*
 * Holds the views of three different fragment layouts in seven shared fields, with one constructor
 * per layout: a card donation form, a four-button terminal screen and a searchable shop list.
 * Which view a field holds, and its class, depends on the constructor used.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentBinding {
   @NonNull
   public final Object container;

   @NonNull
   public final Object inputField;

   /**
    * Only titleView has a real type, as every constructor passes a TextView to it.
    */
   @NonNull
   public final TextView titleView;

   @NonNull
   public final Object subtitleView;

   @NonNull
   public final Object footerView;

   @NonNull
   public final Object actionButton;

   @NonNull
   public final Object helperView;

   /**
    * donate layout: inputField gets the card, titleView its prefix, subtitleView the donate button,
    * actionButton the e-mail, helperView the points and footerView the points label
    */
   public FragmentBinding(@NonNull NestedScrollView rootView, @NonNull EditText card,
                          @NonNull TextView cardPrefix, @NonNull TextView donate,
                          @NonNull EditText email, @NonNull EditText points,
                          @NonNull TextView pointsLabel) {
      this.container = rootView;
      this.inputField = card;
      this.titleView = cardPrefix;
      this.subtitleView = donate;
      this.actionButton = email;
      this.helperView = points;
      this.footerView = pointsLabel;
   }

   /**
    * Buttons one to four go to titleView, subtitleView, footerView and actionButton in that order,
    * the terminal title to helperView and the button row to inputField.
    */
   public FragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout,
                          @NonNull TextView buttonOne, @NonNull TextView buttonTwo,
                          @NonNull TextView buttonThree, @NonNull TextView buttonFour,
                          @NonNull TextView terminalTitle) {
      this.container = rootView;
      this.inputField = buttonLayout;
      this.titleView = buttonOne;
      this.subtitleView = buttonTwo;
      this.footerView = buttonThree;
      this.actionButton = buttonFour;
      this.helperView = terminalTitle;
   }

   /**
    * Here the root and the inner refresh layout are both SwipeRefreshLayout: the root fills
    * container and the inner one helperView. The search field fills inputField, its row
    * subtitleView, the close icon actionButton, the address titleView and the shop list
    * footerView.
    */
   public FragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView address,
                          @NonNull ImageView closeSearch, @NonNull SwipeRefreshLayout refreshLayout,
                          @NonNull EditText searchAddress, @NonNull LinearLayout searchAddressView,
                          @NonNull RecyclerView shopsRecyclerView) {
      this.container = rootView;
      this.titleView = address;
      this.actionButton = closeSearch;
      this.helperView = refreshLayout;
      this.inputField = searchAddress;
      this.subtitleView = searchAddressView;
      this.footerView = shopsRecyclerView;
   }
}
