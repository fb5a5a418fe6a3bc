package unnamed;

/**
 * Stand-in for Compose's ColorStyle: a foreground of one packed colour.
 */
public final class SolidColor implements ForegroundStyle {
    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }

    @Override
    public long color() {
        return value;
    }

    @Override
    public Brush brush() {
        return null;
    }

    // sRGB colours keep alpha in the top byte, the others in 10 bits above the colour space id.
    @Override
    public float alpha() {
        return (value & 0x3fL) == 0L ? (value >>> 56) / 255.0f : (value >>> 6 & 0x3ffL) / 1023.0f;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SolidColor && ((SolidColor) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
