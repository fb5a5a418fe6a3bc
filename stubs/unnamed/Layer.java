package unnamed;

/**
 * Stand-in for the Compose runtime's RememberManager, which stages pass on.
 */
public interface Layer {
}
