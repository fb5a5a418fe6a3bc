package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Kotlin's Iterable<Pair>.toMap: first to second, in order; a later key wins.
 */
public final class MapUtils {
    public static Map toMap(List pairs) {
        // Always a LinkedHashMap; Kotlin gives read-only maps for zero or one pair.
        Map map = new LinkedHashMap(MapCapacity.forSize(pairs.size()));
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
