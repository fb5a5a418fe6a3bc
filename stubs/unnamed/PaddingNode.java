package unnamed;

/**
 * Stand-in for Compose's padding modifier node: the insets the next layout pass applies.
 */
public final class PaddingNode extends Node {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean needsLayout;
}
