package unnamed;

/**
 * Stand-in for Compose's DrawStyle, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public class DrawStyle {
}
