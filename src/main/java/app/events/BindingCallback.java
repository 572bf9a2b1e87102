/*
 * Each state change sets the progress view's visibility. On FOUND it also replaces whatever
 * fragment sits in the parent's addCardContainer, using the parent's child fragment manager.
 */
package app.events;

import android.view.View;

import androidx.lifecycle.Observer;

import app.addcard.AddCardCodeFragment;
import app.addcard.QuestionCardFragment;
import app.views.QuestionCardBinding;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.CardViewModel;

/**
 * Follows the card state on the question screen: the progress overlay shows while a digital card
 * is linked, and a found card moves addCardContainer on to the card code.
 */
public final class BindingCallback implements Observer<CardViewModel.CardState> {
    public final QuestionCardBinding binding;
    public final QuestionCardFragment fragment;

    /**
     * kind is the question screen's observer number (3); it selects nothing else.
     */
    public BindingCallback(QuestionCardBinding binding, QuestionCardFragment fragment, int kind) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CardViewModel.CardState state) {
        // Every state other than LOADING hides the view with GONE, so it takes no layout space.
        binding.progress.setVisibility(state == CardViewModel.CardState.LOADING ? View.VISIBLE : View.GONE);
        if (state == CardViewModel.CardState.FOUND) {
            // requireParentFragment throws IllegalStateException when the fragment has no parent.
            // commit runs later rather than at once, and each further FOUND queues another
            // replace.
            fragment.requireParentFragment().getChildFragmentManager().beginTransaction()
                    .replace(R.id.addCardContainer, new AddCardCodeFragment()).commit();
        }
    }
}
