/*
 * Implemented by the generated Hilt component to fill an AddCardDialog's injected fields.
 */
package app.addcard;

import nl.ralrotia.loyalty.newcard.AddCardDialog;

/**
 * Called at most once per dialog, from HiltBottomSheet.injectOnce.
 */
public interface AddCardDialogInjector {
    void inject(AddCardDialog addCardDialog);
}
