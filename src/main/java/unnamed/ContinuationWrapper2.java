/*
 * Continuation state for owner.run, holding its label and last result between suspensions.
 */
package unnamed;

public final class ContinuationWrapper2 extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendRunner owner;

    public ContinuationWrapper2(SuspendRunner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so run gets null arguments and
        // continues from label.
        label |= 0x80000000;
        return owner.run(null, null, this);
    }
}
