package unnamed;

import java.util.Arrays;

/**
 * Stand-in for androidx.collection's MutableScatterMap: keys and values in slots whose metadata is laid
 * out as ScopeSetDefaults says; it grows by rehashing once 7/8 of the slots are used.
 */
public final class ScopeSet {
    public Object[] keys = new Object[0];
    public Object[] values = new Object[0];
    public long[] metadata = ScopeSetDefaults.EMPTY_METADATA;
    public int size;
    int deleted;

    public boolean isEmpty() {
        return size == 0;
    }

    public Object get(Object key) {
        int slot = ScopeSetDefaults.find(metadata, keys, key);
        return slot < 0 ? null : values[slot];
    }

    public void set(Object key, Object value) {
        int slot = ScopeSetDefaults.find(metadata, keys, key);
        if (slot < 0) {
            // Unlike androidx.collection, which grows or rehashes in place at its current
            // capacity, this rebuild sizes the table from size alone, so many deleted slots can
            // make it shrink.
            if (size + deleted >= keys.length * 7 / 8) {
                int capacity = 7;
                while (capacity * 7 / 8 <= size) {
                    capacity = capacity * 2 + 1;
                }
                Object[] oldKeys = keys, oldValues = values;
                long[] oldMetadata = metadata;
                keys = new Object[capacity];
                values = new Object[capacity];
                metadata = ScopeSetDefaults.metadata(capacity);
                deleted = 0;
                for (int i = 0; i < oldKeys.length; i++) {
                    if (ScopeSetDefaults.at(oldMetadata, i) < 128) {
                        int moved = ScopeSetDefaults.take(metadata, capacity, oldKeys[i]);
                        keys[moved] = oldKeys[i];
                        values[moved] = oldValues[i];
                    }
                }
            }
            slot = ScopeSetDefaults.take(metadata, keys.length, key);
            keys[slot] = key;
            size++;
        }
        values[slot] = value;
    }

    public Object remove(Object key) {
        int slot = ScopeSetDefaults.find(metadata, keys, key);
        if (slot < 0) {
            return null;
        }
        Object value = values[slot];
        ScopeSetDefaults.put(metadata, slot, 0xFE);
        keys[slot] = null;
        values[slot] = null;
        size--;
        deleted++;
        return value;
    }

    public void clear() {
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        metadata = ScopeSetDefaults.metadata(keys.length);
        size = 0;
        deleted = 0;
    }
}
