/*
 * Kotlin one-argument function object, shared as INSTANCE, that maps a context to a
 * LocalizedContext backed by the global string repository, or returns it unchanged.
 */
package app.di;

import android.content.Context;

import app.localization.Localization;
import app.localization.LocalizedContext;
import app.localization.LocalizedResources;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.function.Function;

public final class LocalizedContextWrapper extends Lambda<Context> implements Function1<Context, Context> {
    public static final LocalizedContextWrapper INSTANCE = new LocalizedContextWrapper();

    @Override
    public Context invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Wraps the context when Localization.repository is set, but skips contexts whose
        // resources are already LocalizedResources.
        if(Localization.repository != null && !(context.getResources() instanceof LocalizedResources)){
            app.localization.StringRepository stringRepository = Localization.getStringRepository();
            return new LocalizedContext(context, stringRepository);
        }
        // With no repository set, or with resources already localized, the same context object
        // passes through.
        return context;
    }

    public LocalizedContextWrapper() {
        // Arity 1 matches Function1.
        super(1);
    }
}
