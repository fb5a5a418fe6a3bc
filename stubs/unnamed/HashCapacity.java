package unnamed;

/**
 * Stand-in for androidx.collection's scatter-table sizing: slot counts are 2^n - 1 and at most 7/8
 * of the slots are filled before the table grows.
 */
public final class HashCapacity {
    // Control bytes of a table with no slots: the sentinel first, then empty bytes, and a copy word.
    public static final long[] EMPTY_GROUP = {0x80808080808080FFL, -1L};

    // Entries a table of this many slots takes before it must grow or compact.
    public static int loadedCapacity(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    // Slots needed to hold this many entries without growing.
    public static int unloadedCapacity(int count) {
        return count == 7 ? 8 : count + (count - 1) / 7;
    }

    // Smallest 2^n - 1 that is at least capacity; 0 stays 0.
    public static int normalizeCapacity(int capacity) {
        return capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0;
    }

    public static int nextCapacity(int capacity) {
        return capacity == 0 ? 6 : capacity * 2 + 1;
    }
}
