package unnamed;

/**
 * Stand-in for Compose's TextDecoration (1 underline, 2 line-through): one value, compared by content.
 */
public final class TextDecoration {
    public final int mask;

    public TextDecoration(int mask) {
        this.mask = mask;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextDecoration && ((TextDecoration) other).mask == mask;
    }

    @Override
    public int hashCode() {
        return mask;
    }

    @Override
    public String toString() {
        // Compose prints names instead, such as TextDecoration.Underline.
        return "TextDecoration(mask=" + mask + ")";
    }
}
