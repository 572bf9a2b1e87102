/*
 * Callback through which a MainActivity instance is handed to implementers.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.MainActivity;

public interface MainActivityCallback {
    void bindMainActivity(MainActivity mainActivity);
}
