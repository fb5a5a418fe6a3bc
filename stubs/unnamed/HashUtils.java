package unnamed;

/**
 * Stand-in for the hash step of Kotlin data classes: adds a float's hash, then multiplies.
 */
public final class HashUtils {
    public static int mixFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
