/*
 * A cancellation signal that carries the collector it came from and skips capturing a stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient StreamCompositor collector;

    public FlowAbortException(StreamCompositor collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    /**
     * Stores an empty stack trace instead of walking the stack, which keeps each throw cheap.
     */
    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
