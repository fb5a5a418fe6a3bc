package unnamed;

/**
 * Stand-in for Kotlin's SuspendLambda: a suspending block that create binds to a completion and a
 * receiver (the scope), as launch starts it.
 */
public abstract class SuspendLambda extends ContinuationImpl {
    // The arity (2: scope and continuation) is not needed here.
    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
    }

    public abstract Continuation create(Continuation completion, Object value);
}
