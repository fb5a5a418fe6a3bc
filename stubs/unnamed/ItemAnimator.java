package unnamed;

/**
 * Stand-in for Compose's lazy-layout item animator: flushScopes releases its running animations and
 * previousSet is the key map of its last pass.
 */
public abstract class ItemAnimator {
    public LayoutApplier previousSet;

    public abstract void flushScopes();
}
