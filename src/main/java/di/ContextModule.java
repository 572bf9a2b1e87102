/*
 * Holds one Context, fixed at construction, which ContextModuleFactory reads whenever the injector
 * asks for it.
 */
package di;

import android.content.Context;

/**
 * Module that holds the context its factory provides.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
