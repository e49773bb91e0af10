/*
 * Job that for kind 0 does nothing and returns its ResetState, and for any other kind restores
 * that state to defaults and returns Unit. The reset clears the flag, the active state and all
 * four gesture flags. It also restores the default colors, unit scale, zero offset and zero
 * duration, and cancels any running job.
 */
package unnamed;

import kotlin.Unit;

public final class ResetTask extends LambdaBase implements AnimationJob {
    public final byte kind;
    public final ResetState target;

    @Override
    public final Object run() {
        byte b = this.kind;
        ResetState resetState = this.target;
        Object obj = resetState;
        switch (b) {
            case 0:
                break;
            default:
                Boolean bool = Boolean.FALSE;
                resetState.flag.setValue(bool);
                resetState.setActive(false);
                GestureFlags gestureFlags = resetState.gestures;
                gestureFlags.dragging.setValue(bool);
                gestureFlags.pressed.setValue(bool);
                gestureFlags.focused.setValue(bool);
                gestureFlags.hovered.setValue(bool);
                resetState.colors = ColorValues.DEFAULT;
                resetState.scaleX = 1.0f;
                resetState.scaleY = 1.0f;
                ResetJob resetJob = resetState.job;
                if (resetJob != null) {
                    // A present job is cancelled with no cause and its count is set back to 0; the
                    // reference to the job itself is kept.
                    Jobs.cancel(resetJob.handle, null);
                    resetJob.count = 0;
                }
                resetState.offset = Offset.ZERO;
                resetState.duration = 0L;
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }

    public ResetTask(ResetState resetState, byte b) {
        super(0);
        this.kind = b;
        this.target = resetState;
    }
}
