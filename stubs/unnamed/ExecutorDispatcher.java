package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcher (asCoroutineDispatcher): runs each
 * step on the given executor.
 */
public final class ExecutorDispatcher implements CoroutineContext {
    public final ExecutorService executor;

    public ExecutorDispatcher(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public final void dispatch(Runnable block) {
        // Here a rejected step throws, while kotlinx cancels the job and runs the step on
        // Dispatchers.IO.
        executor.execute(block);
    }
}
