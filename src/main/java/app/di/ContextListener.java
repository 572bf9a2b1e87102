/*
 * Runs when the activity's context becomes available. It takes the object returned by
 * generatedComponent, casts it to the injector interface that matches the activity's concrete
 * type, and passes the activity to that injector's inject.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.main.ActivityInjector;
import app.main.ResetPasswordInjector;
import app.main.SettingsInjector;
import nl.ralrotia.loyalty.ui.ChangeProjectSettingsActivity;
import nl.ralrotia.loyalty.ui.SplashActivity;
import nl.ralrotia.loyalty.ui.login.LoginActivity;
import nl.ralrotia.loyalty.ui.login.RegisterActivity;
import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity;

/**
 * Injects a BaseActivity when its context first becomes available, through the injector of its
 * concrete class; the flag stops any later callback from injecting again.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so even if inject throws, a later callback does
            // not try again.
            activity.injected = true;
            Object component = activity.generatedComponent();
            // The branches test the concrete classes in order, and only the first match injects.
            // An activity of none of these five types is still marked injected but gets nothing.
            // If the component does not implement the chosen injector, the cast throws
            // ClassCastException.
            if (activity instanceof SplashActivity) {
                ((SplashInjector) component).inject((SplashActivity) activity);
            } else if (activity instanceof LoginActivity) {
                ((ActivityInjector) component).inject((LoginActivity) activity);
            } else if (activity instanceof RegisterActivity) {
                ((ActivityInjector) component).inject((RegisterActivity) activity);
            } else if (activity instanceof ResetPasswordActivity) {
                ((ResetPasswordInjector) component).inject((ResetPasswordActivity) activity);
            } else if (activity instanceof ChangeProjectSettingsActivity) {
                ((SettingsInjector) component).inject((ChangeProjectSettingsActivity) activity);
            }
        }
    }
}
