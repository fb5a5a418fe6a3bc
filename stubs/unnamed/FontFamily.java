package unnamed;

/**
 * Stand-in for Compose's FontFamily; the app only compares it, so identity is its equality.
 */
public final class FontFamily {
}
