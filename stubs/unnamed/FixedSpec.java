package unnamed;

/**
 * Stand-in for a Compose animation spec set by one value.
 */
public final class FixedSpec implements SpecBase {
    public FixedSpec(float value) {
    }
}
