package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Kotlin's MutableList.sortWith.
 */
public final class SortUtils {
    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            list.sort(comparator);
        }
    }
}
