/*
 * PLURALS is an immutable empty map: every get returns null, and any put throws.
 */
package messages;

import java.util.Collections;
import java.util.Map;

/**
 * The string arrays that every language bundle shares; none of them differs between styles.
 */
public final class DefaultMessages {
    public static final Map<String, CharSequence[]> PLURALS = Collections.emptyMap();
}
