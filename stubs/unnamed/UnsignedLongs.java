package unnamed;

/**
 * Stand-in for Kotlin's ULong equality.
 */
public final class UnsignedLongs {
    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
