package unnamed;

/**
 * Stand-in for shared androidx helpers (changed-flag codes, saved-state owner look-up), which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class Constants {
    // (members above this line)
}
