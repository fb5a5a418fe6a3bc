package unnamed;

/**
 * Stand-in for Compose's Dp equality: floats compared as boxed values, so NaN equals NaN.
 */
public final class Floats {
    public static boolean equal(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
