package app.di;

import nl.ralrotia.loyalty.ui.SplashActivity;

/**
 * Member-injection entry point for SplashActivity.
 */
public interface SplashInjector {
    void inject(SplashActivity splashActivity);
}
