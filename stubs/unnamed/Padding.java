package unnamed;

/**
 * Stand-in for Compose's PaddingValues and padding modifier element: a horizontal and a vertical
 * inset, and the node that applies them. ConstantPadding gives four insets of its own.
 */
public class Padding {
    public final float horizontal;
    public final float vertical;

    public Padding(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public Padding() {
        this(0.0f, 0.0f);
    }

    public Node createNode() {
        PaddingNode node = new PaddingNode();
        updateNode(node);
        return node;
    }

    public void updateNode(Node node) {
        PaddingNode paddingNode = (PaddingNode) node;
        paddingNode.left = horizontal;
        paddingNode.top = vertical;
        paddingNode.right = horizontal;
        paddingNode.bottom = vertical;
        paddingNode.needsLayout = true;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Floats.equal(((Padding) other).horizontal, horizontal)
                && Floats.equal(((Padding) other).vertical, vertical);
    }

    @Override
    public int hashCode() {
        return HashUtils.mixFloat(vertical, Float.hashCode(horizontal) * 31, 1);
    }

    @Override
    public String toString() {
        return "PaddingValues(horizontal=" + horizontal + ".dp, vertical=" + vertical + ".dp)";
    }
}
