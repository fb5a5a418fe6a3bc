package unnamed;

/**
 * Stand-in for Compose's Snapshot: a snapshot id, the ids invalid in it, and the open mark and pin it
 * holds in Snapshots from construction until it is closed and released.
 */
public abstract class StateSnapshot {
    public final long id;
    public final SnapshotIdSet invalid;
    public boolean disposed;
    boolean pinned = true;

    public StateSnapshot(long id, SnapshotIdSet invalid) {
        this.id = id;
        this.invalid = invalid;
        synchronized (Snapshots.lock) {
            // Here the constructor also marks the id open, while Compose only pins in the
            // constructor and leaves the open mark to the code that creates the snapshot.
            Snapshots.open = Snapshots.open.set(id);
            Snapshots.pinned++;
        }
    }

    public void dispose() {
        disposed = true;
        synchronized (Snapshots.lock) {
            releasePinnedSnapshotLocked();
        }
    }

    public final void closeAndReleasePinning() {
        synchronized (Snapshots.lock) {
            Snapshots.open = Snapshots.open.clear(id);
            releasePinnedSnapshotLocked();
        }
    }

    // Callers hold Snapshots.lock; the pin is released once.
    public final void releasePinnedSnapshotLocked() {
        if (pinned) {
            pinned = false;
            Snapshots.pinned--;
        }
    }

    public abstract UnaryAction getReadObserver();

    public abstract UnaryAction getWriteObserver();

    public abstract boolean isReadOnly();

    public abstract void nestedActivated();

    public abstract void nestedDeactivated();

    public abstract void notifyObjectsInitialized();

    public abstract void recordModified(StateObject state);

    public abstract StateSnapshot takeNestedSnapshot(UnaryAction readObserver);
}
