package unnamed;

/**
 * Stand-in for Kotlin's require: a failed requirement.
 */
public final class Checks {
    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }
}
