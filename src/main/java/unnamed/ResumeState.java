/*
 * Continuation frame that, on resume, stores the result, sets label's sign bit, and re-enters
 * SuspendEngine.suspend with two zero arguments and itself.
 */
package unnamed;

public final class ResumeState extends ContinuationImpl {
    public final SuspendEngine suspendEngine;
    public int label;
    public Object result;

    public ResumeState(SuspendEngine suspendEngine, ContinuationImpl completion) {
        super(completion);
        this.suspendEngine = suspendEngine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.suspendEngine.suspend(0L, 0L, this);
    }
}
