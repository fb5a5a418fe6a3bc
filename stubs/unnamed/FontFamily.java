package unnamed;

/**
 * Stand-in for Compose's FontFamily; the first commit only compares it, so identity is its equality.
 */
public final class FontFamily {
}
