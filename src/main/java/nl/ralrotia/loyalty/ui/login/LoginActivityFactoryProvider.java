package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.function.a_2;

import q9.h_2;

/**
 * Supplies the activity's default ViewModel factory, read at call time rather than at
 * construction.
 */
public final class LoginActivityFactoryProvider extends h_2 implements a_2 {

    public final ComponentActivity activity;

    @Override
    public Object c() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public LoginActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

}
