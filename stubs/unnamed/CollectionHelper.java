package unnamed;

/**
 * Stand-in for Kotlin collection helpers, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class CollectionHelper {
    // (members above this line)
}
