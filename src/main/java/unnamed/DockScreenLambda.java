/*
 * Holds the two request ids, their handled callbacks and the changed mask of one DockScreen call,
 * and calls DockScreen again with exactly these when invoked with a composer; the second argument
 * is ignored.
 */
package unnamed;

/** Restarts DockScreen with the same arguments. */
public final class DockScreenLambda implements Function2Adapter {
    public final Long requestId;
    public final AnimationJob onRequestHandled;
    public final Long otherRequestId;
    public final AnimationJob onOtherRequestHandled;
    public final int changedMask;
    public final byte kind;

    public DockScreenLambda(Long requestId, AnimationJob onRequestHandled, Long otherRequestId, AnimationJob onOtherRequestHandled, int changedMask, byte kind) {
        this.requestId = requestId;
        this.onRequestHandled = onRequestHandled;
        this.otherRequestId = otherRequestId;
        this.onOtherRequestHandled = onOtherRequestHandled;
        this.changedMask = changedMask;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        // Both ids go through as stored, null included, and the mask gets its lowest bit set as on
        // any restart from a recompose scope.
        DockScreensKt.DockScreen(this.requestId, this.onRequestHandled, this.otherRequestId, this.onOtherRequestHandled, composer, this.changedMask | 1);
        return sx3.a;
    }
}
