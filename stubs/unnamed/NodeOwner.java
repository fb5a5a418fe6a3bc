package unnamed;

/**
 * Stand-in for Compose's Owner, the host a layout node is attached to.
 */
public interface NodeOwner {
}
