/*
 * Holds the suspended progress of PendingRequests.requestWithTimeout in its saved fields; resuming
 * re-enters that method with this object.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationImplAdapter {
    public int label;
    public final PendingRequests owner;
    public Object result;
    public SavedCoroutineState savedState;
    public Producer savedProducer;
    public int savedIndex;

    public OwnerContinuation(PendingRequests owner, ContinuationImplAdapter body) {
        super(body);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // After storing the result, sets label's sign bit and passes this object back in.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestWithTimeout(null, this);
    }
}
