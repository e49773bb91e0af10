/*
 * Holds suspension state for SuspendingEvaluator.evaluate. resumeWith stores the result in
 * valueArg, sets the sign bit of resumeState, and re-enters evaluate with offset 0 and this
 * continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public Object valueArg;
    public final SuspendingEvaluator owner;
    public int resumeState;
    public long offset;

    public SuspendContinuation4(SuspendingEvaluator owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object t) {
        this.valueArg = t;
        this.resumeState |= Integer.MIN_VALUE;
        return owner.evaluate(0L, this);
    }
}
