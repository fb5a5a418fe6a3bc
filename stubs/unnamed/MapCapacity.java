package unnamed;

/**
 * Stand-in for Kotlin's mapCapacity: a hash map capacity that holds size entries without growing.
 */
public final class MapCapacity {
    public static int forSize(int size) {
        return size < 3 ? size + 1 : (int) (size / 0.75f + 1.0f);
    }
}
