package unnamed;

/**
 * Stand-in for a Compose source of two sizes for a given value under a density.
 */
public interface DimensionSource {
    int primaryValue(DensityContext context, int value);

    int secondaryValue(DensityContext context, int value);

    boolean isEnabled();
}
