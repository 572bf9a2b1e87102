/*
 * Supplies the activity's ViewModelStore to LoginActivity's lazy view-model lookup, and reads it
 * only when invoke() is called, not at construction.
 */
package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return activity.getViewModelStore();
    }

    public LoginStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
