/*
 * Copies any collection into a new, changeable ArrayList; a null collection throws
 * NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Kotlin's toMutableList. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> ArrayList<T> toMutableList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
