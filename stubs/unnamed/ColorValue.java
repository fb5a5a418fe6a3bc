package unnamed;

/**
 * Stand-in for Compose's Color: a packed 64-bit colour. sRGB (id 0 in the low 6 bits) keeps ARGB
 * 8888 in the top 32 bits; other spaces keep red, green, blue as half floats from bit 16 up and
 * alpha in 10 bits above the id.
 */
public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    public static String format(long color) {
        int space = (int) (color & 0x3fL);
        if (space == 0) {
            return "Color(" + (color >>> 48 & 0xffL) / 255.0f + ", " + (color >>> 40 & 0xffL) / 255.0f + ", "
                    + (color >>> 32 & 0xffL) / 255.0f + ", " + (color >>> 56) / 255.0f + ", " + ColorSpaces.SRGB.name + ")";
        }
        // Id 16 is the unspecified colour space.
        return "Color(" + half(color >>> 48) + ", " + half(color >>> 32) + ", " + half(color >>> 16) + ", "
                + (color >>> 6 & 0x3ffL) / 1023.0f + ", " + (space == 16 ? "Unspecified" : "ColorSpace " + space) + ")";
    }

    // The half float in the low 16 bits.
    private static float half(long bits) {
        int exponent = (int) (bits >> 10 & 0x1f);
        int mantissa = (int) (bits & 0x3ff);
        float value = exponent == 0 ? mantissa * 0x1p-24f
                : exponent == 31 ? (mantissa == 0 ? Float.POSITIVE_INFINITY : Float.NaN)
                : Math.scalb(mantissa + 1024.0f, exponent - 25);
        return (bits & 0x8000L) != 0L ? -value : value;
    }
}
