package unnamed;

/**
 * Stand-in for Kotlin collection helpers, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class CollectionHelper {
    // Kotlin's collectionSizeOrDefault(10): a capacity for a list built from the iterable.
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection) iterable).size() : 10;
    }
}
