/*
 * Walks the activity's top-level fragments to find the one hosting nav_host4. It then asks that
 * host's child manager for its primary navigation fragment and returns it only when it is a
 * MoreFragment.
 */
package app.notification;

import androidx.fragment.app.Fragment;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.MainActivity;
import nl.ralrotia.loyalty.ui.main.MoreFragment;

/**
 * Finds the screens that an opened notification leads to.
 */
public final class NotificationHandler {

    /**
     * The More tab's MoreFragment while it is the page's current screen; null when the page is
     * not created yet or shows one of its sub-screens.
     */
    public static MoreFragment findMoreFragment(MainActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages without nav_host4 give null here and the loop moves on to the next page.
            Fragment navHost = page.getChildFragmentManager().findFragmentById(R.id.nav_host4);
            if (navHost != null) {
                Fragment current = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
                // The first page with nav_host4 decides the result, so later pages are never
                // checked, even when this page's current screen is another fragment.
                return current instanceof MoreFragment ? (MoreFragment) current : null;
            }
        }
        return null;
    }
}
