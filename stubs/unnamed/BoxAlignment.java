package unnamed;

/**
 * Stand-in for Compose's Alignment, as an Android gravity.
 */
public final class BoxAlignment {
    public final int gravity;

    public BoxAlignment(int gravity) {
        this.gravity = gravity;
    }
}
