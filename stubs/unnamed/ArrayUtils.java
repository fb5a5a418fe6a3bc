package unnamed;

import java.util.Arrays;

/**
 * Stand-in for Kotlin's array fill extensions.
 */
public final class ArrayUtils {
    public static void fillLongs(long[] array, long value) {
        Arrays.fill(array, value);
    }

    public static void fillObjects(int fromIndex, int toIndex, Object value, Object[] array) {
        Arrays.fill(array, fromIndex, toIndex, value);
    }
}
