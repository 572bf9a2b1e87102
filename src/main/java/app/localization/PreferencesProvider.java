/*
 * Adapts an Android Context into a one-argument Kotlin function that turns a preferences file name
 * into its SharedPreferences. Every invocation uses the context captured at construction, so the
 * caller only passes the name.
 */
package app.localization;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider extends Lambda implements Function1 {
    public final Context context;

    public PreferencesProvider(Context context) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes a single argument.
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast comes before the null check, so a non-String argument throws
        // ClassCastException, and a null passes the cast and is then rejected by
        // checkNotNullParameter.
        String sharedPreferencesName = (String) obj;
        Intrinsics.checkNotNullParameter(sharedPreferencesName, "sharedPreferencesName");
        // Only this app can access the file.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
