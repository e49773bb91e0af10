/*
 * Continuation for TranscribeAudioTool.execute. invokeSuspend stores the resumed value, sets the
 * sign bit of label, and re-enters execute with null arguments and this object as the
 * continuation.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {
    public int savedInt;
    public Object value;
    public int label;
    public final TranscribeAudioTool owner;

    public SuspendStateMachine(TranscribeAudioTool transcribeAudioTool, Continuation2 continuation2) {
        super(continuation2);
        this.owner = transcribeAudioTool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
