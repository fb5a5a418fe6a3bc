/*
 * Wraps a throwable together with a handled flag stored as a volatile int, 1 for handled and 0
 * otherwise. The class initialiser looks up that field's memory offset through UnsafeAccess, so
 * the flag can be accessed by offset. If the lookup fails, the error is rethrown unchecked and
 * class initialisation fails.
 */
package unnamed;

public class HandledFailure {
    public static final long HANDLED_OFFSET;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        try {
            HANDLED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(HandledFailure.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public HandledFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Uses the runtime class's simple name, so a subclass prints its own name, for example
        // Sub[java.lang.Exception: x].
        builder.append(this.getClass().getSimpleName()).append('[').append(this.cause).append(']');
        return builder.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
