package unnamed;

/**
 * Stand-in for a Compose type that the first commit only carries through; nothing of it is called.
 */
public interface Tone {
}
