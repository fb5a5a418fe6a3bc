package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Kotlin's listOf(vararg): a fixed-size list over the given elements.
 */
public final class qy {
    public static List B(Object[] elements) {
        return Arrays.asList(elements);
    }
}
