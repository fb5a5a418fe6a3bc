package unnamed;

/**
 * Stand-in for the Compose runtime's composeImmediateRuntimeError: throws at once.
 */
public final class Errors {
    public static void fail(String message) {
        // Compose throws its ComposeRuntimeError here; this throws a plain IllegalStateException
        // with the message.
        throw new IllegalStateException(message);
    }
}
