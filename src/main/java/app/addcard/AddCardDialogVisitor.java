package app.addcard;

import nl.ralrotia.loyalty.newcard.AddCardDialog;

/**
 * Callback for code that must act on an AddCardDialog instance.
 */
public interface AddCardDialogVisitor {
    void inject(AddCardDialog addCardDialog);
}
