package unnamed;

import java.util.Collection;

public final class IterableUtils {
    private IterableUtils() {
    }

    /** Adds every value of the source to the target; true when the target changed. */
    public static boolean addAll(Iterable source, Collection target) {
        boolean changed = false;
        for (Object value : source) {
            if (target.add(value)) {
                changed = true;
            }
        }
        return changed;
    }
}
