/*
 * Describes a modifier that attaches a DisappearingItemsNode carrying an ItemAnimator. create
 * builds a fresh node holding this element's animator. update hands a different animator to an
 * existing attached node, first flushing the old animator's scopes. Equality depends only on the
 * animator, so elements with equal animators count as the same.
 */
package unnamed;

final class DisappearingItemsElement extends ModifierElement {

    public final ItemAnimator animator;

    public DisappearingItemsElement(ItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final ModifierNode create() {
        // The node is built with its default constructor and the animator is set directly. Unlike
        // update, this path has no attachment check and does no flushing.
        DisappearingItemsNode node = new DisappearingItemsNode();
        node.animator = this.animator;
        return node;
    }

    @Override
    public final void update(ModifierNode node) {
        DisappearingItemsNode disappearingNode = (DisappearingItemsNode) node;
        ItemAnimator currentAnimator = disappearingNode.animator;
        ItemAnimator newAnimator = this.animator;

        // The animator is swapped only when it differs and the node is attached; a detached node
        // keeps its old animator. Before swapping, the old animator's scopes are flushed and
        // previousKeyMap is cleared.
        if (!CollectionUtils.areEqual(currentAnimator, newAnimator) && disappearingNode.node.isAttached) {
            disappearingNode.animator.flushScopes();
            disappearingNode.animator.previousKeyMap = null;
            disappearingNode.animator = newAnimator;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DisappearingItemsElement)) return false;
        DisappearingItemsElement that = (DisappearingItemsElement) other;
        if (!CollectionUtils.areEqual(this.animator, that.animator)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the animator, matching equals, which compares nothing else.
        return this.animator.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ")";
    }
}
