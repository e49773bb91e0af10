/*
 * Continuation state for owner.evaluate, holding two long values, its label and its last result
 * across suspensions.
 */
package unnamed;

public final class LongContinuationState extends Continuation2 {
    public long startTime;
    public long endTime;
    public Object result;
    public int label;
    public final SuspendingEvaluator owner;

    public LongContinuationState(SuspendingEvaluator owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so evaluate gets zero arguments and picks up from the
        // saved state.
        label |= 0x80000000;
        return owner.evaluate(0L, 0L, this);
    }
}
