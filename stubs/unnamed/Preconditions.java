package unnamed;

/**
 * Stand-in for Kotlin's precondition and intrinsics helpers, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class Preconditions {
    // Kotlin's Intrinsics.areEqual: null-safe equals.
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // Kotlin's require failure.
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
