/*
 * Holds suspension state for a coroutine run by Owner.dispatch. resumeWith stores the result in
 * input, sets the sign bit of bitmask, and re-enters dispatch with this continuation.
 */
package unnamed;

public final class DispatchContinuation extends ContinuationBase {
    public int bitmask;
    public final Owner owner;
    public Object input;

    public ResultState resultState;

    public Delegate delegate;

    public DispatchContinuation(Owner owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object t) {
        this.input = t;
        bitmask |= Integer.MIN_VALUE;
        return owner.dispatch(this);
    }
}
