package unnamed;

/**
 * Stand-in for Kotlin/Android logging helpers, which cannot be had here under this name. Holds only the members the
 * app calls.
 */
public final class Log {
    public static void warn(String message) {
        android.util.Log.w("unnamed", message);
    }
    // Kotlin's error(message): throws IllegalStateException.
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    // Logs prefix + detail as an error and returns.
    public static void errorWithDetail(String detail, String prefix) {
        android.util.Log.e("unnamed", prefix + detail);
    }
}
