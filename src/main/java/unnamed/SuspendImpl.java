package unnamed;

/**
 * Stores the result, marks the continuation as resumed and re-enters the owner.
 */
public final class SuspendImpl extends ContinuationImpl {

    public final SuspendOwner owner;
    public Object result;
    public int label;

    public SuspendImpl(SuspendOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit as a resumed flag while the lower bits keep the state.
        this.label |= Integer.MIN_VALUE;
        // The stored result and the flagged label are in place before the owner runs again.
        return this.owner.resume(this);
    }
}
