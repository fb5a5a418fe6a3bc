package unnamed;

/**
 * Stand-in for Kotlin string-format helpers, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class Formats {
    // Evaluates a value whose result the caller does not use.
    public static void consume(Object value) {
    }

    // Kotlin's IllegalStateException(message), for the caller to throw.
    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}
