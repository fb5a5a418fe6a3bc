package unnamed;

import java.util.AbstractMap;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for kotlinx.collections.immutable's trie node. Each level picks one of 32 slots by 5 bits
 * of the hash from shift up; a slot holds null, a child node, or a chain of entries whose keys have
 * the same full hash. Nodes are never changed once shared.
 */
public final class HashNode {
    public static final HashNode EMPTY = new HashNode(new Object[32]);

    /**
     * kotlinx's node keeps bitmaps and a compact array and puts collision chains only at its
     * deepest level; here every node has 32 fixed slots, and a chain may sit at any level.
     */
    public final Object[] slots;

    public HashNode(Object[] slots) {
        this.slots = slots;
    }

    /**
     * Returns a new node holding the key with this value, or null when the key already holds the
     * very same value.
     */
    public UpdateResult store(int hash, Object key, Object value, int shift) {
        int index = hash >>> shift & 31;
        Object slot = slots[index];
        Object stored;
        boolean isNew = true;
        if (slot instanceof HashNode) {
            UpdateResult result = ((HashNode) slot).store(hash, key, value, shift + 5);
            if (result == null) {
                return null;
            }
            stored = result.root;
            isNew = result.isNew;
        } else if (slot == null) {
            stored = new Entry(hash, key, value, null);
        } else if (((Entry) slot).hash != hash) {
            // Two hashes meet here: move the old chain one level down, then store beside it.
            Entry chain = (Entry) slot;
            Object[] childSlots = new Object[32];
            childSlots[chain.hash >>> shift + 5 & 31] = chain;
            stored = new HashNode(childSlots).store(hash, key, value, shift + 5).root;
        } else {
            Entry chain = (Entry) slot;
            Entry found = chain.find(key);
            if (found != null && found.value == value) {
                return null;
            }
            isNew = found == null;
            stored = new Entry(hash, key, value, chain.without(key));
        }
        Object[] copy = slots.clone();
        copy[index] = stored;
        return new UpdateResult(new HashNode(copy), isNew);
    }

    // The entry of this key, or null.
    public Entry find(int hash, Object key, int shift) {
        Object slot = slots[hash >>> shift & 31];
        if (slot instanceof HashNode) {
            return ((HashNode) slot).find(hash, key, shift + 5);
        }
        return slot != null && ((Entry) slot).hash == hash ? ((Entry) slot).find(key) : null;
    }

    public void collect(Set entries) {
        for (Object slot : slots) {
            if (slot instanceof HashNode) {
                ((HashNode) slot).collect(entries);
            } else {
                for (Entry entry = (Entry) slot; entry != null; entry = entry.next) {
                    entries.add(new AbstractMap.SimpleImmutableEntry(entry.key, entry.value));
                }
            }
        }
    }

    public static final class Entry {
        public final int hash;
        public final Object key;
        public final Object value;
        public final Entry next;

        public Entry(int hash, Object key, Object value, Entry next) {
            this.hash = hash;
            this.key = key;
            this.value = value;
            this.next = next;
        }

        public Entry find(Object key) {
            Entry entry = this;
            while (entry != null && !Objects.equals(entry.key, key)) {
                entry = entry.next;
            }
            return entry;
        }

        // A copy of this chain without the key.
        public Entry without(Object key) {
            if (Objects.equals(this.key, key)) {
                return next;
            }
            return new Entry(hash, this.key, value, next == null ? null : next.without(key));
        }
    }
}
