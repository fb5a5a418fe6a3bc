package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for Kotlin's List.first().
 */
public final class CollectionExtensions {
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
