package unnamed;

/**
 * Stand-in for Kotlin's precondition and intrinsics helpers, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class Preconditions {
    // (members above this line)
}
