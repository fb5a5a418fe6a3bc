package unnamed;

/**
 * Stand-in for Compose's SnapshotThreadLocal: the snapshot current on each thread.
 */
public final class SnapshotThreadLocal extends ThreadLocal<StateSnapshot> {
}
