/*
 * Declares a single hook for injecting dependencies into the App instance.
 */
package app.di;

import nl.ralrotia.loyalty.ui.App;

public interface AppInjector {
    void inject (App app);
}
