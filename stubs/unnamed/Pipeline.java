package unnamed;

/**
 * Stand-in for the Compose runtime's Applier, which stages pass on.
 */
public interface Pipeline {
}
