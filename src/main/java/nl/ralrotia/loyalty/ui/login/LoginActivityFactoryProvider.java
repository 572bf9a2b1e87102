/*
 * Supplies the activity's default ViewModel factory to LoginActivity's lazy view-model lookup, and
 * reads it only when invoke() is called rather than at construction.
 */
package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginActivityFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public LoginActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

}
