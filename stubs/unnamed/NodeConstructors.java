package unnamed;

/**
 * Stand-in for Compose's LayoutNode constructor reference.
 */
public final class NodeConstructors {
    public static final NodeFactory layoutNode = UiNode::new;
}
