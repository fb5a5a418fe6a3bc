package unnamed;

/**
 * Stand-in for kotlinx.collections.immutable's node update result: the new root and whether the key
 * was added rather than replaced.
 */
public final class UpdateResult {
    public final HashNode root;
    public final boolean isNew;

    public UpdateResult(HashNode root, boolean isNew) {
        this.root = root;
        this.isNew = isNew;
    }
}
