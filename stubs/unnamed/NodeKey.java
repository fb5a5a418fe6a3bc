package unnamed;

/**
 * Stand-in for a Compose layout-node key: equal only to itself.
 */
public final class NodeKey {
}
