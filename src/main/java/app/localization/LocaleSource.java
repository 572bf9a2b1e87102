/*
 * Holds the current Locale, lets it be replaced, and reports whether it is loaded.
 */
package app.localization;

import java.util.Locale;

public interface LocaleSource {
    Locale getLocale();
    boolean isLoaded();

    void setLocale(Locale locale);
}
