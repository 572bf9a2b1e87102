/*
 * Holds localization state in static fields shared by the whole process: the active locale source,
 * the string repository and the known locales. getLocale reads localeSource at call time, so
 * assigning a different source changes the result of every later lookup.
 */
package app.localization;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.localization.defaults.DefaultLocaleSource;
import kotlin.jvm.internal.Intrinsics;

public final class Localization {
    /**
     * Starts as the default source; assign another LocaleSource to change where getLocale takes
     * its answer from.
     */
    public static LocaleSource localeSource = DefaultLocaleSource.INSTANCE;
    public static StringRepository repository;
    /** The locales the server's style has texts for. */
    public static List<Locale> locales;
    public static final Localization INSTANCE = null;
    public static final Map<Integer, String> cache = new LinkedHashMap();

    public static final Locale getLocale() {
        return Localization.localeSource.getLocale();
    }
    public final static StringRepository getStringRepository() {
        StringRepository stringRepository = repository;
        // repository must be assigned before this call; while it is null the Kotlin helper throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (stringRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stringRepository");
            throw null;
        }
        return stringRepository;
    }
}
