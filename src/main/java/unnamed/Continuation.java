/*
 * Callback that takes a result to resume with and exposes its coroutine context.
 */
package unnamed;

public interface Continuation {
    void resumeWith(Object result);

    CoroutineContext getContext();
}
