/*
 * Holds the inflated confetti dialog root and its Lottie animation view. inflate builds the view
 * tree without a parent and then looks up the animation view by id under it. The caller must
 * therefore attach root itself.
 */
package nl.bakkerswart.bakkerswart.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import nl.bakkerswart.bakkerswart.R;

/**
 * Views of confetti_dialog, the full screen animation shown while a reward is redeemed.
 */
public final class ConfettiDialogBinding {
   @NonNull
   public final View root;

   @NonNull
   public final LottieAnimationView confettiAnimationView;

   public ConfettiDialogBinding(@NonNull View root, @NonNull LottieAnimationView confettiAnimationView) {
      this.root = root;
      this.confettiAnimationView = confettiAnimationView;
   }

   @NonNull
   public static ConfettiDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the inflater neither attaches the tree nor
      // applies the root element's layout parameters.
      View root = inflater.inflate(R.layout.confetti_dialog, null, false);
      return new ConfettiDialogBinding(root, (LottieAnimationView) root.findViewById(R.id.confettiAnimationView));
   }
}
