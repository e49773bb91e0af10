/*
 * Holds the six arguments of one ConversationsPane call so the pane can be run again with them; g
 * receives the composer and passes everything back unchanged except the mask.
 */
package unnamed;

/** Restarts ConversationsPane with the same arguments. */
public final class ConversationsPaneLambda implements Function2Adapter {
    public final androidx.navigation.NavController navController;
    public final Long requestId;
    public final AnimationJob onRequestHandled;
    public final Long otherRequestId;
    public final AnimationJob onOtherRequestHandled;
    public final int changedMask;

    public ConversationsPaneLambda(androidx.navigation.NavController navController, Long requestId, AnimationJob onRequestHandled, Long otherRequestId, AnimationJob onOtherRequestHandled, int changedMask) {
        this.navController = navController;
        this.requestId = requestId;
        this.onRequestHandled = onRequestHandled;
        this.otherRequestId = otherRequestId;
        this.onOtherRequestHandled = onOtherRequestHandled;
        this.changedMask = changedMask;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        // The first argument is always cast to ComposerImpl; the second is never read, because the
        // mask saved at construction is passed on instead.
        ComposerImpl composer = (ComposerImpl) composerObject;
        // The lowest bit of the saved mask is set on each rerun, so a saved mask of 6 is passed as
        // 7.
        DockScreensKt.ConversationsPane(this.navController, this.requestId, this.onRequestHandled, this.otherRequestId, this.onOtherRequestHandled, composer, this.changedMask | 1);
        return sx3.a;
    }
}
