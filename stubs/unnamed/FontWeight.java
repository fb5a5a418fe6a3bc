package unnamed;

/**
 * Stand-in for Compose's FontWeight (weight 1..1000): one value, compared by content.
 */
public final class FontWeight {
    public final int value;

    public FontWeight(int value) {
        // Compose rejects a weight outside 1..1000; this keeps any value.
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeight && ((FontWeight) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "FontWeight(value=" + value + ")";
    }
}
