package app.di;

import app.main.ActivityInjector;
import app.main.HomeInjector;
import app.main.SettingsInjector;
import app.ui.MainActivityCallback;

/**
 * Gathers the app-level injector and callback interfaces into one abstract base with no members of
 * its own.
 */
public abstract class AppComponentBase implements
        m8.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        o8.a_2,
        ComponentEntryPoint,
        SplashInjector,
        HomeInjector,
        SettingsInjector,
        ActivityInjector,
        MainActivityCallback
{
}
