package app.di;

/**
 * Abstract base joining the listed component interfaces; it declares no members of its own.
 */
public abstract class ComponentBase implements
        j8.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        o8.a_2 {}
