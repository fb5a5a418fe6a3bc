package unnamed;

/**
 * Stand-in for the value type of the persistent map of the Compose runtime.
 */
public interface Value {
}
