package unnamed;

/**
 * Stand-in for Compose's MeasurePolicy: a box (orientation -1) stacks its children at the
 * alignment; a row (0) or column (1) lines them up, aligned across.
 */
public final class LayoutPolicy {
    public final int orientation;
    public final BoxAlignment alignment;

    public LayoutPolicy(int orientation, BoxAlignment alignment) {
        this.orientation = orientation;
        this.alignment = alignment;
    }
}
