package unnamed;

/**
 * Stand-in for Compose's box child element: where the child sits in its box, or that it takes the
 * box's size.
 */
public final class AlignmentElement extends UiModifier {
    public final BoxAlignment alignment;
    public final boolean matchParentSize;

    public AlignmentElement(BoxAlignment alignment, boolean matchParentSize) {
        this.alignment = alignment;
        this.matchParentSize = matchParentSize;
    }
}
