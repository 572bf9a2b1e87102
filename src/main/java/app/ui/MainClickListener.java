/*
 * Serves several MainActivity click targets with one listener class, choosing the behaviour from
 * the action code fixed in the constructor. Code 0 opens the profile from the Rewards tab and then
 * moves the bottom bar to More. Code 1 dismisses the activity's popup and then shows either a
 * message dialog or AddCardDialog, depending on three PersistenceService values. Every other code
 * only dismisses the popup.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import androidx.navigation.Navigation;


import app.di.MessageDialog;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.AddCardDialog;
import nl.ralrotia.loyalty.ui.main.MainActivity;
import androidx.navigation.NavController;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    MainActivity activity = this.activity;
                    // The click is ignored unless the Rewards tab is currently selected.
                    if (activity.getBinding().bottomNavigation.getSelectedItemId() == R.id.menuRewards) {
                        View navHost;
                        // requireViewById exists only from API 28; older versions use findViewById
                        // and throw the same kind of exception by hand when the view is absent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            navHost = activity.requireViewById(R.id.nav_host4);
                        } else {
                            navHost = activity.findViewById(R.id.nav_host4);
                            if (navHost == null) {
                                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                            }
                        }
                        NavController controller = Navigation.findNavController(navHost);
                        // Fails with an explicit IllegalStateException rather than calling
                        // navigate on a null controller.
                        if (controller == null) {
                            throw new IllegalStateException("Activity " + activity
                                    + " does not have a NavController set on 2131362203");
                        }
                        // The profile is opened in the More tab's host before the bottom bar
                        // selection moves to More.
                        controller.navigate(R.id.profile);
                        activity.selectMenuItem(R.id.menuMore);
                    }
                    return;
                }
            case 1:
                {
                    MainActivity activity = this.activity;
                    // The popup is closed before either dialog opens, so it never stays on screen
                    // under the dialog.
                    PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // The message dialog appears only when all three conditions hold. For example,
                    // a verified email with noCustomerCards set but cardNumber "123" goes to
                    // AddCardDialog. cardNumber must be non-null for length() to work.
                    if (activity.getPersistenceService().emailVerified && activity.getPersistenceService().noCustomerCards
                            && activity.getPersistenceService().cardNumber.length() == 0) {
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setTitle("");
                        messageDialog.applyStyle(0);
                        String message = activity.getString(R.string.card_try_again);
                        messageDialog.setMessage(message);
                        messageDialog.show();
                    } else {
                        // Shows the add-card dialog
                        AddCardDialog dialog = new AddCardDialog();
                        // The tag lets the fragment manager find this dialog later by name.
                        dialog.show(activity.getSupportFragmentManager(), "AddCardDialog");
                    }
                    return;
                }
            // Covers every action code other than 0 and 1.
            default:
                {
                    PopupWindow popupWindow = this.activity.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    return;
                }
        }
    }

    /**
     * Action codes: 0 for the Rewards-to-profile jump, 1 for add card, and anything else to just
     * dismiss the popup.
     */
    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
