package unnamed;

/**
 * Stand-in for a Kotlin boxed int value.
 */
public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
