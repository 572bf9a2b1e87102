package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, read when invoke() is called, not at construction.
 */
public final class ResetPasswordStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return activity.getViewModelStore();
    }

    public ResetPasswordStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
