package unnamed;

/**
 * Stand-in for the value type of the Compose runtime's read-only map entries.
 */
public interface EntryValue {
}
