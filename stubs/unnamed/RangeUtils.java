package unnamed;

/**
 * Stand-in for Kotlin's Int.coerceIn(min, max).
 */
public final class RangeUtils {
    public static int coerceIn(int value, int min, int max) {
        // Kotlin's coerceIn throws when min is greater than max; this stub returns min then.
        return Math.max(min, Math.min(max, value));
    }
}
