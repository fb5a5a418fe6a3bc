package unnamed;

/**
 * Stand-in for androidx.collection's ScatterSet helpers: the shared empty set.
 */
public final class ValueSetDefaults {
    public static final ValueSet EMPTY = new ValueSet();
}
