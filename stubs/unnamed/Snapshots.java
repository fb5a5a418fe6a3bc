package unnamed;

/**
 * Stand-in for Compose's snapshot globals: the lock, the current thread's snapshot, the open snapshot
 * ids and the count of pinned snapshots.
 */
public final class Snapshots {
    public static final Object lock = new Object();
    public static final SnapshotThreadLocal threadSnapshot = new SnapshotThreadLocal();
    static SnapshotIdSet open = SnapshotIdSet.EMPTY;
    static int pinned;

    public static void validateOpen(StateSnapshot snapshot) {
        synchronized (lock) {
            if (!open.get(snapshot.id)) {
                throw new IllegalStateException("Snapshot is not open: " + snapshot.id);
            }
        }
    }

    // Calls observer then parent; without merge, or when one is missing or both are the same, one is kept.
    public static UnaryAction mergedReadObserver(UnaryAction observer, UnaryAction parent, boolean merge) {
        UnaryAction second = merge ? parent : null;
        if (observer == null || second == null || observer == second) {
            return observer != null ? observer : second;
        }
        return state -> {
            observer.invoke(state);
            return second.invoke(state);
        };
    }
}
