/*
 * Declares a repository contract that repeats the string and array getters of StringRepository
 * with the same map types.
 */
package app.localization;

import java.util.Locale;
import java.util.Map;

public interface ExtendedStringRepository extends StringRepository{
    @Override
    Map<Locale, Map<String, CharSequence>> getStrings();

    @Override
    Map<Locale, Map<String, CharSequence[]>> getArrays();
}
