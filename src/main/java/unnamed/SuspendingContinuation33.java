/*
 * Suspension state for SessionRunner.run: resume saves the result, sets label's top bit and
 * re-enters run with this object.
 */
package unnamed;

public final class SuspendingContinuation33 extends ContinuationBase {
    public SessionHandle session;
    public FlowStage flow;
    public TimerRef timer;
    public long time;
    public Object result;
    public int label;

    @Override
    public final Object resume(Object result) {
        this.result = result;
        label |= 0x80000000;
        return SessionRunner.run(null, null, null, 0, this);
    }

    public SuspendingContinuation33(ContinuationLink continuation) {
        super(continuation);
    }
}
