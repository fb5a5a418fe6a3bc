package unnamed;

/**
 * Stand-in for Compose's lazy-layout key-to-index map: where a key sits in a layout pass.
 */
public interface LayoutApplier {
    int indexOf(Object key);
}
