package unnamed;

/**
 * Stand-in for Compose's lazy-layout item animator: flushScopes releases its running animations and
 * previousKeyMap is the key map of its last pass.
 */
public abstract class ItemAnimator {
    public LayoutApplier previousKeyMap;

    public abstract void flushScopes();
}
