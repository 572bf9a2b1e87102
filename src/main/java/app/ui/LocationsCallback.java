/*
 * Single-method callback that receives a LocationsFragment to act on.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.LocationsFragment;

public interface LocationsCallback {
    void accept(LocationsFragment locationsFragment);
}
