package unnamed;

/**
 * Stand-in for Compose TextUnit helpers, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class TextUnits {
    // Packed text units (TextUnitFactory.create) are equal when their bits are.
    public static boolean equal(long first, long second) {
        return first == second;
    }

    public static String format(long unit) {
        long type = unit & 0xffffffff00000000L;
        float value = Float.intBitsToFloat((int) unit);
        return type == 0L ? "Unspecified" : value + (type == 0x100000000L ? ".sp" : ".em");
    }
    // A packed sp unit (type bits 0x1_0000_0000, the float value in the low bits).
    public static long sp(int value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
