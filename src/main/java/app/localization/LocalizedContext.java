/*
 * Wraps a base context and answers getResources with a LocalizedResources object. That object is
 * built once, in the constructor, from the base context's resources.
 */
package app.localization;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * Context whose resources answer strings from the string repository first (see
 * LocalizedResources).
 */
public final class LocalizedContext extends ContextWrapper {
    private final Resources resources;

    public LocalizedContext(Context base, StringRepository repository) {
        super(base);
        this.resources = new LocalizedResources(base.getResources(), repository);
    }

    @Override
    public Resources getResources() {
        // Every call returns the same object, so all callers share one repository-backed lookup.
        return resources;
    }
}
