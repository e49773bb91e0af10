/*
 * Continuation frame for a suspending ev2 call: u() stores the resumed result, flags label and
 * calls owner.j again with itself.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingContinuation2 extends ContinuationImplAdapter {
    public Object result;
    public int label;
    public final ev2 owner;

    public SuspendingContinuation2(ev2 owner, ContinuationImplAdapter delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sets the top bit while keeping the lower label bits.
        label |= Integer.MIN_VALUE;
        owner.j(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
