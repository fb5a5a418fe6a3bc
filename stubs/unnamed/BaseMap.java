package unnamed;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for kotlinx.collections.immutable's map base: a root trie node and the entry count, with
 * lookups by hash.
 */
public abstract class BaseMap extends AbstractMap {
    public final HashNode root;
    public final int size;

    public BaseMap(HashNode root, int size) {
        this.root = root;
        this.size = size;
    }

    public boolean containsKey(Key key) {
        return root.find(key.hashCode(), key, 0) != null;
    }

    public Object get(Key key) {
        HashNode.Entry entry = root.find(key.hashCode(), key, 0);
        return entry == null ? null : entry.value;
    }

    public Object getOrDefault(Key key, Value defaultValue) {
        HashNode.Entry entry = root.find(key.hashCode(), key, 0);
        return entry == null ? defaultValue : entry.value;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        Set entries = new HashSet();
        root.collect(entries);
        return entries;
    }
}
