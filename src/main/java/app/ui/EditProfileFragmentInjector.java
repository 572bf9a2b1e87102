/*
 * Declares one injection hook method that takes an EditProfileFragment instance.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.EditProfileFragment;

public interface EditProfileFragmentInjector {
	void injectEditProfile(EditProfileFragment editProfileFragment);
}
