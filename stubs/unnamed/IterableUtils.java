package unnamed;

import java.util.Collection;
import java.util.Objects;

/**
 * Stand-in for Kotlin's Iterable.contains.
 */
public final class IterableUtils {
    public static boolean contains(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }
}
