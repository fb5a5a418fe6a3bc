package unnamed;

/**
 * Stand-in for Compose's node property setter (Function2 of node and value).
 */
public interface NodeSetter {
    void set(UiNode node, Object value);
}
