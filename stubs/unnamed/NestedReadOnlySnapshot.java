package unnamed;

/**
 * Stand-in for Compose's NestedReadonlySnapshot: a read-only view inside parent that holds one of the
 * parent's references until disposed.
 */
public final class NestedReadOnlySnapshot extends StateSnapshot {
    public final UnaryAction readObserver;
    public final StateSnapshot parent;

    public NestedReadOnlySnapshot(long id, SnapshotIdSet invalid, UnaryAction readObserver, StateSnapshot parent) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.parent = parent;
        parent.nestedActivated();
    }

    @Override
    public void dispose() {
        if (!disposed) {
            if (id != parent.id) {
                closeAndReleasePinning();
            }
            parent.nestedDeactivated();
            super.dispose();
        }
    }

    @Override
    public UnaryAction getReadObserver() {
        return readObserver;
    }

    @Override
    public UnaryAction getWriteObserver() {
        return null;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public void nestedActivated() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void nestedDeactivated() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notifyObjectsInitialized() {
    }

    @Override
    public void recordModified(StateObject state) {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public StateSnapshot takeNestedSnapshot(UnaryAction observer) {
        return new NestedReadOnlySnapshot(id, invalid, Snapshots.mergedReadObserver(observer, readObserver, true), parent);
    }
}
