package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.function.a_2;

import q9.h_2;

/**
 * Supplies the activity's ViewModelStore, read at call time, not at construction.
 */
public final class LoginStoreProvider extends h_2 implements a_2 {

    public final ComponentActivity activity;

    @Override
    public Object c() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public LoginStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
