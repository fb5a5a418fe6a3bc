package unnamed;

import java.util.Arrays;

/**
 * Stand-in for Compose's SnapshotIdSet: an immutable set of snapshot ids.
 */
public final class SnapshotIdSet {
    public static final SnapshotIdSet EMPTY = new SnapshotIdSet(new long[0]);
    final long[] ids;

    SnapshotIdSet(long[] ids) {
        this.ids = ids;
    }

    public boolean get(long id) {
        return Arrays.stream(ids).anyMatch(i -> i == id);
    }

    public SnapshotIdSet set(long id) {
        if (get(id)) {
            return this;
        }
        long[] more = Arrays.copyOf(ids, ids.length + 1);
        more[ids.length] = id;
        return new SnapshotIdSet(more);
    }

    public SnapshotIdSet clear(long id) {
        return get(id) ? new SnapshotIdSet(Arrays.stream(ids).filter(i -> i != id).toArray()) : this;
    }
}
