package unnamed;

/**
 * Stand-in for a map key type of the Compose/collection runtime, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public interface Key {
}
