/*
 * Read-only state snapshot that passes reads to its observer and has no write observer. Its
 * reference count starts at 1 for the snapshot itself. Each nested activation adds one and each
 * deactivation removes one; at zero the snapshot closes and releases its pinning. dispose drops
 * the snapshot's own count, then releases pinning under the global Snapshots lock.
 */
package unnamed;

public final class ReadOnlySnapshot extends StateSnapshot {
    public final UnaryAction readObserver;
    public int refCount;

    public ReadOnlySnapshot(long id, SnapshotIdSet invalid, UnaryAction readObserver) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.refCount = 1;
    }

    @Override
    public void dispose() {
        // The disposed flag makes repeat calls do nothing, so the snapshot's own count is dropped
        // only once.
        if (!this.disposed) {
            nestedDeactivated();
            this.disposed = true;
            synchronized (Snapshots.lock) {
                releasePinnedSnapshotLocked();
            }
        }
    }

    @Override
    public UnaryAction getReadObserver() {
        return this.readObserver;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public UnaryAction getWriteObserver() {
        return null;
    }

    @Override
    public void nestedActivated() {
        this.refCount++;
    }

    @Override
    public void nestedDeactivated() {
        this.refCount = this.refCount - 1;
        if (this.refCount == 0) {
            closeAndReleasePinning();
        }
    }

    @Override
    public void notifyObjectsInitialized() {
    }

    @Override
    public void recordModified(StateObject state) {
        SnapshotThreadLocal threadSnapshot = Snapshots.threadSnapshot;
        // Recording any modification fails with this exception.
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public StateSnapshot takeNestedSnapshot(final UnaryAction observer) {
        Snapshots.validateOpen(this);
        // A nested snapshot shares this id and invalid set. Its read observer merges the given
        // observer with this snapshot's observer.
        return new NestedReadOnlySnapshot(this.id, this.invalid, Snapshots.mergedReadObserver(observer, this.readObserver, true), this);
    }
}
