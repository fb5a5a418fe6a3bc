package unnamed;

/**
 * Stand-in for Kotlin string-format helpers, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class Formats {
    // (members above this line)
}
