/*
 * One-method injector whose implementation fills the given settings activity's injected members.
 */
package app.main;

import nl.ralrotia.loyalty.ui.ChangeProjectSettingsActivity;

/**
 * Member-injection entry point for the project settings screen.
 */
public interface SettingsInjector {
    void inject(ChangeProjectSettingsActivity activity);
}
