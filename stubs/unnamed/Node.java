package unnamed;

/**
 * Stand-in for the Compose modifier node base, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public class Node {
}
