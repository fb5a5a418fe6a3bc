/*
 * Layout modifier that holds four inset values and checks them once at construction. It copies
 * them into a PaddingNode both when the node is created and when an existing node is updated,
 * flagging the node for layout each time.
 */
package unnamed;

/**
 * Padding element with four fixed insets.
 */
final class ConstantPadding extends Padding {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ConstantPadding(
        float left,
        float top,
        float right,
        float bottom
    ) {
        // Fields are assigned before the check, so the test reads the stored values; the
        // non-short-circuit & evaluates all four terms.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        // NaN insets are accepted; only negative values are rejected
        if (!((left >= 0f || Float.isNaN(left))
                & (top >= 0f || Float.isNaN(top))
                & (right >= 0f || Float.isNaN(right))
                & (bottom >= 0f || Float.isNaN(bottom)))) {
            // Reached when any inset is below zero, for example a top of -1f.
            Checks.require("Padding must be non-negative");
        }
    }

    @Override
    public final Node createNode() {
        PaddingNode paddingNode = new PaddingNode();
        paddingNode.left = this.left;
        paddingNode.top = this.top;
        paddingNode.right = this.right;
        paddingNode.bottom = this.bottom;
        paddingNode.needsLayout = true;
        return paddingNode;
    }

    @Override
    public final void updateNode(Node node) {
        // The node must be a PaddingNode, as createNode produces; any other node type makes this
        // cast throw ClassCastException.
        PaddingNode paddingNode = (PaddingNode) node;
        paddingNode.left = this.left;
        paddingNode.top = this.top;
        paddingNode.right = this.right;
        paddingNode.bottom = this.bottom;
        paddingNode.needsLayout = true;
    }

    @Override
    public final boolean equals(Object other) {
        // Objects of any other type, null included, compare unequal; insets are compared with
        // Floats.equal.
        ConstantPadding that = other instanceof ConstantPadding ? (ConstantPadding) other : null;
        if (that == null) {
            return false;
        }
        return Floats.equal(this.left, that.left) &&
               Floats.equal(this.top, that.top) &&
               Floats.equal(this.right, that.right) &&
               Floats.equal(this.bottom, that.bottom);
    }

    @Override
    public final int hashCode() {
        // Folds the insets in left, top, right, bottom order with multiplier 31, then adds the
        // constant flag hash.
        int hash = Float.hashCode(left) * 31;
        hash = HashUtils.mixFloat(this.top, hash, 31);
        hash = HashUtils.mixFloat(this.right, hash, 31);
        // 1231 is the hash of the constant true flag
        return (Float.hashCode(this.bottom) + hash) * 31 + 1231;
    }
}
