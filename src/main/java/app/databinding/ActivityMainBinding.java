/*
 * Holds the views of the main screen and builds them from a LayoutInflater. inflate creates the
 * CoordinatorLayout root, finds each child by id and passes them to the constructor in a fixed
 * order. Every field is final, so one binding always refers to one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.bakkerswart.bakkerswart.R;

/**
 * Views of activity_main: the app bar, the pager with one page per tab, the bottom navigation,
 * the scan button and the bottom sheet that holds the shop selector.
 */
public final class ActivityMainBinding {
   @NonNull
   public final CoordinatorLayout root;

   @NonNull
   public final AppBarLayout appBarLayout;

   @NonNull
   public final BottomNavigationView bottomNavigation;

   @NonNull
   public final FloatingActionButton fab;

   @NonNull
   public final ViewPager2 pager;

   @NonNull
   public final FrameLayout shopSelector;

   public ActivityMainBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
                              @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionButton fab,
                              @NonNull ViewPager2 pager, @NonNull FrameLayout shopSelector) {
      this.root = root;
      this.appBarLayout = appBarLayout;
      this.bottomNavigation = bottomNavigation;
      this.fab = fab;
      this.pager = pager;
      this.shopSelector = shopSelector;
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToRoot false returns the root detached, and the root's layout_
      // attributes are not applied until a parent adds it; the cast throws ClassCastException if
      // the layout's root is another type.
      CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_main, null, false);
      // findViewById is generic, so each result takes the type of the parameter it fills; swapping
      // two ids still compiles and only fails with ClassCastException at runtime.
      return new ActivityMainBinding(root, root.findViewById(R.id.appBarLayout), root.findViewById(R.id.bottomNavigation),
              root.findViewById(R.id.fab), root.findViewById(R.id.pager), root.findViewById(R.id.shopSelector));
   }
}
