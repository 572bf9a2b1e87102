package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.function.a_2;

import q9.h_2;

/**
 * Supplies the activity's ViewModelStore, read when c() is called, not at construction.
 */
public final class ResetPasswordStoreProvider extends h_2 implements a_2 {

    public final ComponentActivity activity;

    @Override
    public Object c() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public ResetPasswordStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
