/*
 * Declares one callback, showMailing, that receives a MailingFragment.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.MailingFragment;

public interface MailingCallback {
    void showMailing(MailingFragment mailingFragment);
}
