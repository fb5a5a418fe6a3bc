package unnamed;

/**
 * Stand-in for Kotlin stdlib and androidx collection/lifecycle helpers, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class CollectionUtils {
    // (members above this line)
}
