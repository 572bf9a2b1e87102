package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;

import app.function.a_2;

import q9.h_2;

public final class ViewModelFactoryProvider extends h_2 implements a_2 {

    public final ComponentActivity activity;

    /**
     * Called lazily, so the factory is fetched only when the view model is first requested.
     */
    @Override
    public Object c() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
