package unnamed;

/**
 * Stand-in for Compose's Color equality: packed colours are equal when their bits are.
 */
public final class PackedColors {
    public static boolean equal(long first, long second) {
        return first == second;
    }
}
