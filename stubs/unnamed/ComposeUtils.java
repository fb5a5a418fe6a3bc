package unnamed;

/**
 * Stand-in for Compose modifier and image helpers, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class ComposeUtils {
    // (members above this line)
}
