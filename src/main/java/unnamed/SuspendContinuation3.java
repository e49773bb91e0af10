/*
 * Continuation that re-enters owner.run with itself, carrying the resumed result and a label
 * between calls.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation2 {

    public final SuspendRunner owner;
    public AnimationJob firstState;
    public JobRef secondState;
    public long offset;

    public SuspendContinuation3(SuspendRunner owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then passes this object to
        // owner.run, which can read result and label from it.
        this.label |= -2147483648;
        return this.owner.run(0L, null, this);
    }
}
