package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetOperations {
    private SetOperations() {
    }

    /** A new set of the set's values and the value. */
    public static LinkedHashSet plus(Set set, Object value) {
        LinkedHashSet result = new LinkedHashSet(MapBuilders.mapCapacity(set.size() + 1));
        result.addAll(set);
        result.add(value);
        return result;
    }
}
