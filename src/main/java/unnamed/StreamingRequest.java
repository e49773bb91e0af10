/*
 * Input node whose stop and start events launch coroutine actions on its scope, but only while
 * attached and when the matching callback is not the default one. sendInternal runs a DragAction
 * through the handler and passes suspension straight back to the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.gestures.Launcher;
import unnamed.gestures.StateHolder;

public final class StreamingRequest extends InputNode {
    public StateHolder handler;
    public boolean enabled;
    public ComposableBlock2 startCallback;
    public ComposableBlock2 stopCallback;
    public boolean active;

    public StreamingRequest(Mapper mapper, boolean z, ContextHolder contextHolder, Orientation2 orientation2) {
        super(mapper, z, contextHolder, orientation2);
    }

    @Override
    public final void forwardItem(StopInfo rawItem) {
        // Skipped when detached, when stopCallback equals DefaultCallbacks.stopped, or when no
        // orientation is set; otherwise a DragAction carrying the raw item is launched.
        if (this.attached) {
            if (!ObjectsUtil.isEqual(this.stopCallback, DefaultCallbacks.stopped)) {
                Orientation2 orientation = this.orientation;
                if (orientation != null) {
                    Launcher.launch(getScope(), null, new DragAction(this, rawItem, orientation, null, (byte) 5), 1);
                }
            }
        }
    }

    @Override
    public final Object sendInternal(DragAction request, Completion frame) {
        Orientation2 orientation = this.orientation;
        if (orientation != null) {
            // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend until the handler
            // resumes frame; any other result, and the no-orientation case, yields Unit.
            Object c = this.handler.execute(new DragAction(request, this, orientation, null, (byte) 4), frame);
            if (c == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return c;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void scheduleTick(long layoutDirection) {
        if (this.attached) {
            // Same guard as forwardItem but against DefaultCallbacks.started, and no orientation
            // is needed.
            if (!ObjectsUtil.isEqual(this.startCallback, DefaultCallbacks.started)) {
                Launcher.launch(getScope(), null, new StartedAction(this, layoutDirection, null, (byte) 1), 1);
            }
        }
    }
}
