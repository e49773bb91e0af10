/*
 * Holds the suspended state of a call to SuspendFunctions.process. invokeSuspend saves the
 * outcome, sets the sign bit of label and re-enters process with this continuation.
 */
package unnamed;

public final class FlowContinuation extends BaseContinuation {
    public FlowState flow;
    public BufferState buffer;
    public SessionState tracker;
    public Object result;
    public int label;

    public FlowContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctions.process(null, null, null, null, this);
    }
}
