/*
 * Holds one shared, immutable empty set for code that needs a raw Set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/** The empty set. */
public final class EmptySetValue {
    public static final Set INSTANCE = Collections.emptySet();

    private EmptySetValue() {
    }
}
