/*
 * Holds one immutable duration in nanoseconds as a HeldValue.
 */
package unnamed;

public final class DurationWrapper extends HeldValue {
    public final long durationNanos;

    public DurationWrapper(long durationNanos) {
        this.durationNanos = durationNanos;
    }
}
