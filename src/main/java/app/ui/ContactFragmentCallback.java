/*
 * One-method callback through which a ContactFragment is handed to its implementer.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.ContactFragment;

public interface ContactFragmentCallback {
    void onContactFragmentReady(ContactFragment contactFragment);
}
