package unnamed;

/**
 * Stand-in for Kotlin's IntRange, a progression from first to last.
 */
public final class dy extends ay {
    public dy(int first, int last, int step) {
        super(first, last, step);
    }
}
