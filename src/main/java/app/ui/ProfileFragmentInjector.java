/*
 * Component method that ProfileFragmentBase calls once to inject a ProfileFragment.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.ProfileFragment;

public interface ProfileFragmentInjector {
    void inject(ProfileFragment profileFragment);
}
