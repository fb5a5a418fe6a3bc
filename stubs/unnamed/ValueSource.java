package unnamed;

/**
 * Stand-in for a Compose source of one size for a given value under a density.
 */
public interface ValueSource {
    int valueAt(DensityContext context, int value);
}
