package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;

import app.function.a_2;

import q9.h_2;

public final class ViewModelStoreProvider extends h_2 implements a_2 {

    public final ComponentActivity activity;

    /**
     * Returns the activity's own store, so the view model survives configuration changes with it.
     */
    @Override
    public Object c() {
        return this.activity.getViewModelStore();
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
