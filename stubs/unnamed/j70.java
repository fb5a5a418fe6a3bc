package unnamed;

/**
 * Stand-in for Kotlin's checkRadix: a radix outside 2..36 is rejected.
 */
public final class j70 {
    public static int p(int radix) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
