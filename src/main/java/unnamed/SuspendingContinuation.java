/*
 * Continuation for a suspending dispatchAll call on its owner. Resuming stores the result, sets
 * the sign bit of resultState and calls dispatchAll again with this object.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public BoundsRect flow;
    public Object[] spilledLocals;
    public int index;
    public final CallbackDispatcher owner;
    public Object result;
    public int resultState;
    public int label;

    public SuspendingContinuation(CallbackDispatcher owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of resultState
        // unchanged.
        this.resultState = this.resultState | Integer.MIN_VALUE;

        Object r = this.owner.dispatchAll(null, this);

        return r;
    }
}
