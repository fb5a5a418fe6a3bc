package unnamed;

/**
 * Stand-in for Kotlin/Android logging helpers, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class Log {
    // (members above this line)
}
