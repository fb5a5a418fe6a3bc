package unnamed;

/**
 * Stand-in for Compose's node factory (Function0 of a LayoutNode).
 */
public interface NodeFactory {
    UiNode create();
}
