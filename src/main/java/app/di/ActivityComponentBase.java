package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.main.ActivityInjector;
import app.main.ResetPasswordInjector;
import app.main.SettingsInjector;
import app.ui.MainActivityCallback;

/**
 * Gathers the activity-level injector and callback interfaces into one abstract base with no
 * members of its own.
 */
public abstract class ActivityComponentBase implements
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ComponentEntryPoint,
        SplashInjector,
        ResetPasswordInjector,
        SettingsInjector,
        ActivityInjector,
        MainActivityCallback
{
}
