package unnamed;

import android.view.Gravity;

/**
 * Stand-in for Compose's alignments, BoxScope and the LayoutNode setters.
 */
public final class LayoutNodes {
    public static final BoxAlignment defaultAlignment = new BoxAlignment(Gravity.TOP | Gravity.START);
    public static final BoxAlignment centerAlignment = new BoxAlignment(Gravity.CENTER);
    public static final BoxAlignment cornerAlignment = new BoxAlignment(Gravity.TOP | Gravity.END);
    public static final LayoutNodes boxScope = new LayoutNodes();
    public static final NodeSetter setMeasurePolicy = (node, value) -> node.policy = (LayoutPolicy) value;
    // Nothing reads a node's locals or key hash, so UiNode keeps neither.
    public static final NodeSetter setLocalMap = (node, value) -> { };
    public static final NodeSetter setKeyHash = (node, value) -> { };
    public static final NodeSetter setModifier = (node, value) -> node.modifier = (UiModifier) value;

    public final UiModifier align(BoxAlignment alignment) {
        return new AlignmentElement(alignment, false);
    }
}
