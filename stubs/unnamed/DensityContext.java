package unnamed;

/**
 * Stand-in for Compose's Density, passed on to the sources.
 */
public interface DensityContext {
}
