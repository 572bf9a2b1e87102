/*
 * Keeps the progress overlay of the question card layout. The constructor also takes the root and
 * both answer views, but it stores progress alone.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_question_card.
 */
public final class QuestionCardBinding {
   @NonNull
   public final FrameLayout progress;

   public QuestionCardBinding(@NonNull FrameLayout rootView, @NonNull TextView no,
                              @NonNull FrameLayout progress, @NonNull TextView yes) {
      this.progress = progress;
   }
}
