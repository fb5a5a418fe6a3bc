package unnamed;

/**
 * Stand-in for Compose's node that draws a lazy layout's disappearing items with its animator.
 */
public final class DisappearingItemsNode extends ModifierNode {
    public ItemAnimator animator;
}
