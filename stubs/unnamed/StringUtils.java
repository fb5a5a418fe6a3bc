package unnamed;

/**
 * Stand-in for Kotlin's text helpers (kotlin.text), which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class StringUtils {
    // (members above this line)
}
