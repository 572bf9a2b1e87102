/*
 * Dependency injection fills the passed activity's injected fields through this single method.
 */
package app.main;

import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity;

/**
 * Member-injection entry point for the password reset screen.
 */
public interface ResetPasswordInjector {
    void inject(ResetPasswordActivity activity);
}
