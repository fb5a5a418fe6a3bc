package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for Kotlin's collection functions first() and last(), which throw on an empty list.
 */
public abstract class AbstractUtils {
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
