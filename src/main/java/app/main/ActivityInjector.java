/*
 * An injector with one overload per activity, where the argument's static type picks which one
 * runs.
 */
package app.main;

import nl.ralrotia.loyalty.ui.login.LoginActivity;
import nl.ralrotia.loyalty.ui.login.RegisterActivity;

/**
 * Member-injection entry points for the login and registration screens.
 */
public interface ActivityInjector {
    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);
}
