/*
 * Overrides only getText. find reads the repository's map for the current locale and looks up the
 * id's resource entry name; on a miss, getText falls back to the inherited lookup.
 */
package app.localization;

import android.content.res.Resources;

import java.util.Map;

/**
 * Resources that look a string up by its resource name in the repository's strings for the
 * current locale, and fall back to the app's own string when the repository has none.
 */
public final class LocalizedResources extends Resources {
    private final StringRepository repository;

    public LocalizedResources(Resources base, StringRepository repository) {
        // The super constructor reuses the base's assets, display metrics and configuration, so
        // non-string lookups behave as they do on the base.
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.repository = repository;
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        CharSequence text = find(id);
        return text != null ? text : super.getText(id);
    }

    private CharSequence find(int id) {
        Map<String, CharSequence> strings = repository.getStrings().get(Localization.getLocale());
        if (strings == null) {
            return null;
        }
        // An id with no entry name makes getResourceEntryName throw; that counts as a miss rather
        // than an error.
        try {
            return strings.get(getResourceEntryName(id));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
