package unnamed;

/**
 * Stand-in for Compose's TextUnit packing: the unit type in the upper 32 bits (0 unspecified,
 * 1L << 32 sp, 2L << 32 em) and the float value's bits in the lower 32.
 */
public class TextUnitFactory {
    public static long create(long type, float value) {
        return type | Float.floatToIntBits(value) & 0xffffffffL;
    }
}
