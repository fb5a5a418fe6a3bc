package unnamed;

/**
 * Stand-in for the key type of the Compose runtime's read-only map entries.
 */
public interface EntryKey {
}
