/*
 * For each given locale, creates empty insertion-ordered maps for strings, arrays and plurals. It
 * hands out those same mutable maps, so callers fill them in place.
 */
package app.localization

import java.util.Locale

/** Texts that replace the app's own strings, per locale of the app, kept in memory. */
class MemoryStringRepository(locales: List<Locale>) : StringRepository {
    private val strings = locales.associateWith { LinkedHashMap<String, CharSequence>() }
    private val arrays = locales.associateWith { LinkedHashMap<String, Array<CharSequence>>() }
    private val plurals = locales.associateWith { LinkedHashMap<String, Map<PluralCategory, CharSequence>>() }

    override fun getStrings(): Map<Locale, MutableMap<String, CharSequence>> = strings

    override fun getArrays(): Map<Locale, MutableMap<String, Array<CharSequence>>> = arrays

    override fun getPlurals(): Map<Locale, MutableMap<String, Map<PluralCategory, CharSequence>>> = plurals

    /**
     * The locale set is fixed by the constructor's list; a locale given twice appears once.
     */
    override fun getLocales(): Set<Locale> = strings.keys
}
