/*
 * Dispatches login-screen clicks on the kind fixed at construction: it clears the stored error,
 * starts RegisterActivity, or opens the privacy policy URL through UtilsKt.openUrl.
 */
package activities;

import android.content.Intent;
import android.view.View;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.login.LoginActivity;
import nl.ralrotia.loyalty.ui.login.RegisterActivity;

/**
 * Click listener of the login screen: kind 0 is the stored-error dialog's button, 1 the register
 * link and any other value the privacy policy link. target must be the LoginActivity.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast runs before the kind is checked, so a target that is not a LoginActivity throws
        // ClassCastException on every click, whatever the kind.
        LoginActivity activity = (LoginActivity) this.target;
        switch (this.kind) {
            case 0:
                // The error was shown, so it is cleared and the next start opens no dialog.
                activity.getPersistenceService().setError("");
                return;
            case 1:
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                return;
            default:
                UtilsKt.openUrl(activity.getString(R.string.privacy_policy_url), activity);
        }
    }
}
