/*
 * Continuation frame for the owner's suspending run call. On resumption it stores the result, sets
 * the state's sign bit and calls owner.run again with this frame.
 */
package unnamed;

public final class OwnedContinuation extends ContinuationImpl {
    public final ContinuationOwner owner;
    public Object value;
    public int state;
    public SuspendFrame frame;

    public OwnedContinuation(ContinuationOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sign bit marks this call as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.run(0L, this);
    }
}
