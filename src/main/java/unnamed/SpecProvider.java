/*
 * Singleton factory that returns the one shared 1500f spec for every index.
 */
package unnamed;

public final class SpecProvider implements SpecFactory {
    public static final SpecProvider INSTANCE = new SpecProvider();
    public static final FixedSpec DEFAULT_SPEC = new FixedSpec(1500.0f);

    @Override
    public final SpecBase get(int index) {
        return DEFAULT_SPEC;
    }
}
