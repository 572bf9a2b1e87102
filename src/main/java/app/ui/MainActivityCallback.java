package app.ui;

import nl.ralrotia.loyalty.ui.main.MainActivity;

/**
 * Implementations receive the MainActivity instance through inject.
 */
public interface MainActivityCallback {
    void inject(MainActivity mainActivity);
}
