package unnamed;

/**
 * Stand-in for Compose UI helpers (text, background) and shared empty arrays, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class CommonUi {
    // (members above this line)
}
