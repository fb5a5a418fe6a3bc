/*
 * Immutable hash map over a HashNode trie. put returns a new map that shares structure instead of
 * changing this one, and the query methods screen out arguments of the wrong type before
 * delegating to BaseMap.
 */
package unnamed;

public final class PersistentMap extends BaseMap implements ImmutableMap {
    public static final PersistentMap EMPTY = new PersistentMap(HashNode.EMPTY, 0);

    public PersistentMap(HashNode root, int size) {
        super(root, size);
    }

    public final PersistentMap put(Key key, Value value) {
        int hash = key.hashCode();
        // store starts at shift 0; a null result means nothing changed, so the same instance comes
        // back; otherwise size grows by one only when the key is new.
        UpdateResult result = root.store(hash, key, value, 0);
        if (result == null) {
            return this;
        }
        return new PersistentMap(result.root, size + (result.isNew ? 1 : 0));
    }

    @Override
    public final boolean containsKey(Object key) {
        // A non-Key argument, null included, can't be present, so the lookup is skipped.
        if (!(key instanceof Key)) {
            return false;
        }
        return super.containsKey((Key) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof Value)) {
            return false;
        }
        return super.containsValue((Value) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof Key)) {
            return null;
        }
        return super.get((Key) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof Key)) {
            return defaultValue;
        }
        return super.getOrDefault((Key) key, (Value) defaultValue);
    }
}
