package unnamed;

/**
 * Stand-in for Kotlin's ContinuationImpl (BaseContinuationImpl): resuming runs invokeSuspend and hands
 * its outcome, or its failure boxed in an ErrorResult, to the completion.
 */
public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable error) {
            outcome = new ErrorResult(error);
        }
        // Kotlin returns here when the outcome is COROUTINE_SUSPENDED; this always passes the
        // outcome to the completion.
        completion.resumeWith(outcome);
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }
}
