/*
 * Immutable pair of float bounds in which a range whose start is not at most its end counts as
 * empty.
 */
package unnamed;

public final class FloatRange {
    public final float start;
    public final float end;

    public FloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FloatRange) {
            FloatRange that = (FloatRange) other;
            // Two empty ranges are equal regardless of their bounds.
            if (!(this.start <= this.end) && !(that.start <= that.end)) {
                return true;
            }

            return this.start == that.start && this.end == that.end;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // All empty ranges hash to -1, which agrees with equals treating them as equal. The
        // negated comparison also counts a NaN bound as empty.
        if (!(this.start <= this.end)) {
            return -1;
        }

        return Float.hashCode(this.start) * 31 + Float.hashCode(this.end);
    }

    @Override
    public String toString() {
        // Empty ranges still print their actual bounds, for example 2.0..1.0.
        return this.start + ".." + this.end;
    }
}
