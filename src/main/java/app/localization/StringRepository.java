/*
 * Supplies localized texts per Locale: strings and arrays by name, plural forms by name and
 * PluralCategory, and the supported locales.
 */
package app.localization;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public interface StringRepository {
    Map<Locale, Map<String, CharSequence>> getStrings();

    Map<Locale, Map<String, CharSequence[]>> getArrays();

    Map<Locale, Map<String, Map<PluralCategory, CharSequence>>> getPlurals();

    Set<Locale> getLocales();
}
