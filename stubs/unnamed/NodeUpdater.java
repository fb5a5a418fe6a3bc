package unnamed;

/**
 * Stand-in for Compose's Updater: sets a property on the node of the open node group.
 */
public final class NodeUpdater {
    public static void set(NodeSetter setter, ComposeContext composer, Object value) {
        setter.set(composer.node(), value);
    }

    // Setters apply at once here, so nothing is left to finish.
    public static void finishUpdate(ComposeContext composer) {
    }
}
