package unnamed;

/**
 * Stand-in for a Compose type that the app only carries through; nothing of it is called.
 */
public interface Slot {
}
