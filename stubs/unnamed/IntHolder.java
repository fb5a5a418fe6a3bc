package unnamed;

/**
 * Stand-in for a Kotlin boxed int value.
 */
public final class IntHolder {
    /**
     * The value is dropped; a real boxed int keeps it.
     */
    public IntHolder(int value) {
    }
}
