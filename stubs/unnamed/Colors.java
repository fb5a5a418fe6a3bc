package unnamed;

/**
 * Stand-in for Compose's Color.toString on a packed colour.
 */
public final class Colors {
    public static String format(long color) {
        return ColorValue.format(color);
    }
}
