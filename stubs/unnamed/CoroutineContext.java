package unnamed;

/**
 * Stand-in for kotlinx.coroutines' CoroutineContext, reduced to its dispatcher: where the steps of a
 * coroutine run.
 */
public interface CoroutineContext {
    void dispatch(Runnable block);
}
