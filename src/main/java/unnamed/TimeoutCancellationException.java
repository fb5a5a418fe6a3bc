/*
 * Cancellation raised on a timeout, with a message such as "Timed out waiting for 500 ms".
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {

    public TimeoutCancellationException(long millis) {
        super("Timed out waiting for " + millis + " ms");
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Sets an empty trace instead of capturing the current stack.
        setStackTrace(StackTraces.EMPTY);
        return this;
    }
}
