package unnamed;

/**
 * Stand-in for the Compose runtime's Anchor: the slot a group sits in.
 */
public final class GroupAnchor {
    public final int location;

    public GroupAnchor(int location) {
        this.location = location;
    }
}
