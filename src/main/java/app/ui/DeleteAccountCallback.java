/*
 * One-method callback that receives a DeleteAccountFragment from the code raising it.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.DeleteAccountFragment;

public interface DeleteAccountCallback {
    void onDeleteAccount(DeleteAccountFragment deleteAccountFragment);
}
