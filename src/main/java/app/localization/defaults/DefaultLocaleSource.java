/*
 * A stateless singleton that reads and writes the JVM's default locale; isLoaded is always true
 * because there is nothing to wait for.
 */
package app.localization.defaults;

import java.util.Locale;

import app.localization.LocaleSource;

/**
 * The locale source in use until another is set: the default locale, which setLocale changes.
 */
public final class DefaultLocaleSource implements LocaleSource {
    public static final DefaultLocaleSource INSTANCE = new DefaultLocaleSource();

    @Override
    public Locale getLocale() {
        return Locale.getDefault();
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void setLocale(Locale locale) {
        // Changes the default for the whole process, not only for this source.
        Locale.setDefault(locale);
    }
}
