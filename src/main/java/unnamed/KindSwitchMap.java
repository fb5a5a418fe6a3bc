package unnamed;

// Lookup table used by switch statements over Kind
public abstract class KindSwitchMap {
    /**
     * Slot 2 maps to case 1. Every other Kind holds 0, which is the default branch.
     */
    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] map = new int[Kind.values().length];
        try {
            // A missing constant is ignored so the lookup table still builds.
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        CASE_BY_ORDINAL = map;
    }
}
