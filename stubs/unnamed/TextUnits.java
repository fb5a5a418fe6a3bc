package unnamed;

/**
 * Stand-in for Compose TextUnit helpers, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class TextUnits {
    // (members above this line)
}
