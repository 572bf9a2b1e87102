/*
 * Performs one of two navigations from the activity's MoreFragment, chosen by action: 0 goes to
 * the profile destination and any other value goes to email settings. If NotificationHandler finds
 * no MoreFragment, the run does nothing.
 */
package app.ui;

import androidx.navigation.fragment.NavHostFragment;

import app.notification.NotificationHandler;
import kotlin.jvm.internal.Intrinsics;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.MainActivity;
import nl.ralrotia.loyalty.ui.main.MoreFragment;

public final class NavigationRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public NavigationRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // A null activity fails here with an exception, before any fragment lookup takes
                // place.
                Intrinsics.checkNotNullParameter(mainActivity, "$this_processNotification");
                MoreFragment moreFragment = NotificationHandler.findMoreFragment(mainActivity);
                if (moreFragment != null) {
                    // Navigation goes through the fragment's NavController, so the action id must
                    // be reachable from that controller's current destination.
                    NavHostFragment.findNavController(moreFragment).navigate(R.id.action_profile);
                }
                return;
            default:
                mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "$this_processNotification");
                moreFragment = NotificationHandler.findMoreFragment(mainActivity);
                if (moreFragment != null) {
                    NavHostFragment.findNavController(moreFragment).navigate(R.id.action_email_settings);
                }
        }
    }
}
