package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Maps built from pairs, and the capacity a hash map needs to hold a number of entries. */
public final class MapBuilders {
    private MapBuilders() {
    }

    public static Map mapOf(ValuePair[] pairs) {
        Map map = new LinkedHashMap(mapCapacity(pairs.length));
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize < 0 ? 0 : expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }
}
