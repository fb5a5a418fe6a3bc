package unnamed;

/**
 * Stand-in for Compose's compound-key-hash update of a node.
 */
public final class KeyHashUpdater {
    public static void update(int keyHash, ComposeContext updater, NodeSetter setter, ComposeContext composer) {
        NodeUpdater.set(setter, composer, keyHash);
    }
}
