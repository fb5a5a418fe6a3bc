package unnamed;

import java.util.Map;

/**
 * Map entry holding a fixed key and value, plus visited, next and prev fields that let entries be
 * chained in a doubly linked list. setValue always throws, so the entry cannot be changed through
 * Map.Entry.
 */
public final class ReadOnlyEntry implements Map.Entry, MappedMarker {

    public final EntryKey key;

    public final EntryValue value;

    public boolean visited;

    public ReadOnlyEntry next;

    public ReadOnlyEntry prev;

    public ReadOnlyEntry(EntryKey key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // Keys are compared with equals but values by reference, so entries whose values are equal
        // but distinct objects are not equal.
        return this == other ||
                other instanceof ReadOnlyEntry that &&
                        key.equals(that.key) &&
                        value == that.value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // Example: a key hash of 2 and a value hash of 3 give 65.
        return key.hashCode() * 31 + value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString() {
        return "Entry(key=" + key + ", value=" + value + ")";
    }
}
