package app.locale;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/**
 * Supplies the locale to use.
 */
public interface LocaleProvider {
    /**
     * Must never return null, as the NotNull annotation declares.
     */
    @NotNull Locale getLocale();
}
