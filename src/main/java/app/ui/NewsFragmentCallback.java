/*
 * Single-method callback that is handed a NewsFragment instance.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.NewsFragment;

public interface NewsFragmentCallback {
    void accept(NewsFragment newsFragment);
}
