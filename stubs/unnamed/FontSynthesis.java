package unnamed;

/**
 * Stand-in for Compose's FontSynthesis (flags of the synthesized weight and style): one value, compared by content.
 */
public final class FontSynthesis {
    public final int value;

    public FontSynthesis(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontSynthesis && ((FontSynthesis) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Compose prints None, Weight, Style, All or Invalid; this prints the raw value.
        return "FontSynthesis(value=" + value + ")";
    }
}
