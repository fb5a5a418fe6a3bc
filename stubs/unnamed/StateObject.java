package unnamed;

/**
 * Stand-in for Compose's StateObject: a value a snapshot records writes of.
 */
public interface StateObject {
}
