package app.strings;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

/**
 * Set of strings and plurals keyed by resource name.
 */
public interface StringBundle {

    /**
     * Keys are resource names; values may carry format placeholders such as %1$s.
     */
    @NotNull Map<String, CharSequence> getStrings();

    /**
     * Each key maps to its array of plural forms.
     */
    @NotNull Map<String, CharSequence[]> getPlurals();

}
