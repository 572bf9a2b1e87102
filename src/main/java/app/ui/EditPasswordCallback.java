/*
 * Single-method callback that receives an EditPasswordFragment to act on.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.EditPasswordFragment;

public interface EditPasswordCallback {
    void accept(EditPasswordFragment editPasswordFragment);
}
