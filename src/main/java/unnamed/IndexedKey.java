/*
 * Combines a base key with an integer index. Two such keys are equal only when both the key and
 * the index match.
 */
package unnamed;

public final class IndexedKey extends BaseKey {

    public final BaseKey key;

    public final int index;

    public IndexedKey(BaseKey key, int index) {
        this.key = key;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IndexedKey indexedKey) {
            return indexedKey.key.equals(key) && indexedKey.index == index;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a key hashing to 5 at index 2 gives 5 + 62 = 67.
        return key.hashCode() + index * 31;
    }
}
