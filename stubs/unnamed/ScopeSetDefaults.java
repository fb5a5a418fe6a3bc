package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in for androidx.collection's ScatterMap helpers: the slot metadata its maps and sets share.
 * Slot i's byte is byte i % 8 of metadata[i / 8]: 0x80 empty, 0xFE deleted, below 128 taken (the low
 * 7 bits of the key's hash); the byte after the last slot is the sentinel 0xFF. Capacity is 0 or 2^n - 1.
 */
public final class ScopeSetDefaults {
    public static final long[] EMPTY_METADATA = {0x80808080808080FFL};

    static long[] metadata(int capacity) {
        long[] metadata = new long[(capacity + 1) / 8 + 1];
        Arrays.fill(metadata, 0x8080808080808080L);
        put(metadata, capacity, 0xFF);
        return metadata;
    }

    static int hash(Object key) {
        int h = Objects.hashCode(key) * 0x9E3779B9;
        return h ^ h >>> 16;
    }

    static int at(long[] metadata, int slot) {
        return (int) (metadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFF;
    }

    static void put(long[] metadata, int slot, int value) {
        int shift = (slot & 7) << 3;
        metadata[slot >> 3] = metadata[slot >> 3] & ~(0xFFL << shift) | (long) value << shift;
    }

    // Linear probing from the hash: the slot holding key, or -1 once an empty slot ends the run.
    static int find(long[] metadata, Object[] keys, Object key) {
        int h = hash(key);
        for (int n = 0; n < keys.length; n++) {
            // Slots are probed one at a time here; androidx.collection probes groups of eight
            // slots.
            int slot = ((h >>> 7) + n) % keys.length, b = at(metadata, slot);
            if (b == 0x80) {
                return -1;
            }
            if (b == (h & 127) && Objects.equals(keys[slot], key)) {
                return slot;
            }
        }
        return -1;
    }

    // The first empty slot of key's run, marked as taken by key; deleted slots wait for a rehash.
    static int take(long[] metadata, int capacity, Object key) {
        int h = hash(key), slot = (h >>> 7) % capacity;
        // Deleted slots are passed over, while androidx.collection's insert also reuses them.
        while (at(metadata, slot) != 0x80) {
            slot = (slot + 1) % capacity;
        }
        put(metadata, slot, h & 127);
        return slot;
    }
}
