package app.di;

/**
 * Abstract base joining activity injector interfaces with AppInjector.
 */
public abstract class ActivityInjectorBase implements
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g.a_2,
        o8.a_2,AppInjector {}
