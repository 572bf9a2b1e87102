/*
 * Wraps an activity as a no-argument function that returns that activity's default view-model
 * provider factory when invoked.
 */
package nl.ralrotia.loyalty.ui.login;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        // Arity zero tells the Kotlin lambda base class that invoke takes no arguments, matching
        // Function0.
        super(0);
        this.activity = componentActivity;
    }
}
