/*
 * Holds the state SuspendEngine.run keeps across a suspension; resume stores the incoming result,
 * sets the top bit of label and calls run again with this object as its last argument.
 */
package unnamed;

public final class SuspendingContinuation32 extends ContinuationBase {
    public SuspendEngine engine;
    public SharedSlot firstSlot;
    public SlotCounter counter;
    public PendingWork work;
    public SharedSlot secondSlot;
    public Object result;
    public int label;

    @Override
    public final Object resume(Object result) {
        this.result = result;
        label |= 0x80000000;
        return SuspendEngine.run(null, null, null, null, null, 0L, this);
    }

    public SuspendingContinuation32(ContinuationLink continuation) {
        super(continuation);
    }
}
