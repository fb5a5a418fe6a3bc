package unnamed;

/**
 * Stand-in for Compose's LayoutNode: owner is null while the node is detached.
 */
public class TreeNode {
    public NodeOwner owner;
}
