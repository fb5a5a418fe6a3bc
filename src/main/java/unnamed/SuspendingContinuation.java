/*
 * Continuation frame for SettingsParser.parse that holds the parser's scope, callback and input
 * across suspension. On resumption it stores the result, sets the label's sign bit and calls parse
 * again with null arguments and this frame.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ParserScope scope;
    public ParserCallback callback;
    public ParserInput input;

    public SuspendingContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return SettingsParser.parse(null, null, this);
    }
}
