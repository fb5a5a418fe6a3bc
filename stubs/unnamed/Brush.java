package unnamed;

/**
 * Stand-in for Compose's Brush: a paint source other than a single colour.
 */
public interface Brush {
}
