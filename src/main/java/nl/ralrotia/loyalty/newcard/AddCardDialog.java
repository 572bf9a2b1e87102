/*
 * Bottom-sheet dialog that hosts the add-card flow in one child container and chooses its first
 * screen from the stored session. The check order matters: an unvalidated e-mail always comes
 * first, even when a card number is already stored. The container's content is replaced each time
 * the view is created, so the starting screen follows the session as it is at that moment. The
 * show listener built with this dialog is attached to every dialog this sheet creates.
 */
package nl.ralrotia.loyalty.newcard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.addcard.AddCardCodeFragment;
import app.addcard.AddCardDialogShowListener;
import app.addcard.EmailValidateFragment;
import app.addcard.HiltBottomSheet;
import app.addcard.QuestionCardFragment;
import app.auth.SessionPrefs;
import nl.bakkerswart.bakkerswart.R;

/**
 * Bottom sheet holding the add-card screens in addCardContainer. It opens on e-mail validation
 * while the e-mail is not validated, on the card code once a card number is stored, and otherwise
 * on the question whether the customer already has a card.
 */
public final class AddCardDialog extends HiltBottomSheet {
    /**
     * Read in onViewCreated, so it has to be set before the view is created. cardNumber must not
     * be null there.
     */
    public SessionPrefs persistenceService;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The listener gets this sheet itself, not the dialog, so it can reach the fragment.
        dialog.setOnShowListener(new AddCardDialogShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Fragment first;
        // emailVerified is checked first. A customer with a stored card number but an unvalidated
        // e-mail still starts on e-mail validation.
        if (!persistenceService.emailVerified) {
            first = new EmailValidateFragment();
        } else if (persistenceService.cardNumber.length() > 0) {
            first = new AddCardCodeFragment();
        } else {
            first = new QuestionCardFragment();
        }
        // replace runs on every view creation, with or without saved state. After a rebuild the
        // container goes back to the screen chosen from the current session.
        getChildFragmentManager().beginTransaction().replace(R.id.addCardContainer, first).commit();
    }
}
