package unnamed;

/**
 * Stand-in for kotlinx.coroutines' empty stack trace.
 */
public final class StackTraces {
    public static final StackTraceElement[] EMPTY = new StackTraceElement[0];
}
