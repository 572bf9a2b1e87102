/*
 * Binds a collapsing-toolbar layout. bind looks up five child views by resource id and fails by
 * naming the first one missing. Otherwise it builds a binding that keeps only the toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.util.AppUtils;
import nl.bakkerswart.bakkerswart.R;

public final class ToolbarBinding {
   /**
    * Only toolbar is stored; bind checks that the other views are present, but they are then
    * dropped.
    */
   public ToolbarBinding(CollapsingToolbarLayout rootView, TextView points, FrameLayout pointsContainer, LinearLayout shopInfo, Toolbar toolbar, ImageView warning) {

      this.toolbar = toolbar;
   }

   // looks up every required child view; a missing one throws with its resource name
   public static ToolbarBinding bind(View rootView) {
      int id;
      // The labelled block lets a missing view jump past the return to one error path; id is set
      // before each lookup, so it names the view that failed.
      missingId: {
         id = R.id.points;
         // a null from findChildViewById counts as missing; lookups run in order, so only the first missing
         // view is reported
         TextView points = (TextView) AppUtils.findChildViewById(rootView, id);
         if (points == null) {
            break missingId;
         }
         id = R.id.pointsContainer;
         FrameLayout pointsContainer = (FrameLayout) AppUtils.findChildViewById(rootView, id);
         if (pointsContainer == null) {
            break missingId;
         }
         id = R.id.shopInfo;
         LinearLayout shopInfo = (LinearLayout) AppUtils.findChildViewById(rootView, id);
         if (shopInfo == null) {
            break missingId;
         }
         id = R.id.toolbar;
         Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         id = R.id.warning;
         ImageView warning = (ImageView) AppUtils.findChildViewById(rootView, id);
         if (warning == null) {
            break missingId;
         }

         // The cast throws ClassCastException if rootView is not a CollapsingToolbarLayout.
         return new ToolbarBinding((CollapsingToolbarLayout) rootView, points, pointsContainer,
                 shopInfo, toolbar, warning);
      }
      // getResourceName gives the package:type/entry form of the id, which goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public final Toolbar toolbar;
}
