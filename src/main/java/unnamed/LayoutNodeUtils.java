/*
 * Holds a shared default node key and a lookup that requires a tree node to already have an owner.
 */
package unnamed;

public abstract class LayoutNodeUtils {
    public static final NodeKey DefaultKey = CollectionUtils.newKey();

    public LayoutNodeUtils() {
    }

    /**
     * When the node's owner is null, it throws the exception built by Formats.illegalState.
     */
    public static final NodeOwner requireOwner(TreeNode node) {
        NodeOwner owner = node.owner;
        if (owner != null) {
            return owner;
        } else {
            throw Formats.illegalState("LayoutNode should be attached to an owner");
        }
    }

}
