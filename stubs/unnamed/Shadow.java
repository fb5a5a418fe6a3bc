package unnamed;

/**
 * Stand-in for Compose's Shadow (a text shadow); the app only compares it, so identity is its equality.
 */
public final class Shadow {
}
