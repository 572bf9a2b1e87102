/*
 * Builds and holds the message dialog's views. inflate creates the layout with no parent and hands
 * its root to bind, which looks up eight children by id, stops with an exception at the first
 * missing one, and casts each to its field type. Only a complete binding is ever constructed, so
 * callers can use every field without null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import nl.bakkerswart.bakkerswart.R;

/**
 * Views of dialog_message: the framed dialog box with its title, optional shop line, message and
 * the close and confirm buttons.
 */
public final class MessageDialogBinding {
   @NonNull
   public final FrameLayout root;

   @NonNull
   public final LinearLayout dialogRoot;

   @NonNull
   public final TextView title;

   @NonNull
   public final LinearLayout companyInfoParent;

   @NonNull
   public final ImageView shopLogo;

   @NonNull
   public final TextView companyName;

   @NonNull
   public final TextView message;

   @NonNull
   public final Button closeButton;

   @NonNull
   public final Button confirmButton;

   public MessageDialogBinding(@NonNull FrameLayout root, @NonNull LinearLayout dialogRoot,
                               @NonNull TextView title, @NonNull LinearLayout companyInfoParent,
                               @NonNull ImageView shopLogo, @NonNull TextView companyName,
                               @NonNull TextView message, @NonNull Button closeButton,
                               @NonNull Button confirmButton) {
      this.root = root;
      this.dialogRoot = dialogRoot;
      this.title = title;
      this.companyInfoParent = companyInfoParent;
      this.shopLogo = shopLogo;
      this.companyName = companyName;
      this.message = message;
      this.closeButton = closeButton;
      this.confirmButton = confirmButton;
   }

   @NonNull
   public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent and attachToRoot false the returned root is detached, so whoever shows the
      // dialog attaches it or sets it as content.
      return bind(inflater.inflate(R.layout.dialog_message, null, false));
   }

   // looks up every child view; a missing one throws with its resource name
   @NonNull
   public static MessageDialogBinding bind(@NonNull View rootView) {
      // Index order here must match the casts below, views[0] being dialogRoot through views[7]
      // being confirmButton; inserting an id shifts every later cast.
      int[] ids = {R.id.dialogRoot, R.id.title, R.id.companyInfoParent, R.id.shopLogo,
              R.id.companyName, R.id.message, R.id.closeButton, R.id.confirmButton};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = AppUtils.findChildViewById(rootView, ids[i]);
         if (views[i] == null) {
            // For example, if the message lookup at index 5 returns null, the loop throws with
            // that id's resource name and no later id is searched.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ids[i])));
         }
      }
      // A child of the wrong type fails here with ClassCastException, as does a root that is not a
      // FrameLayout.
      return new MessageDialogBinding((FrameLayout) rootView, (LinearLayout) views[0],
              (TextView) views[1], (LinearLayout) views[2], (ImageView) views[3],
              (TextView) views[4], (TextView) views[5], (Button) views[6], (Button) views[7]);
   }
}
