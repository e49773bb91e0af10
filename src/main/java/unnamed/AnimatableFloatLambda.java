package unnamed;

import androidx.navigation.NavController;

/**
 * The conversation list's open action: opens the conversation given on the
 * "chat/{conversationId}" route; a pending conversation request is then handled.
 */
public final class AnimatableFloatLambda implements EventSink {
    public final NavController navController;
    public final Long requestId;
    public final AnimationJob onRequestHandled;
    public final byte kind;

    public AnimatableFloatLambda(NavController navController, Long requestId, AnimationJob onRequestHandled, byte kind) {
        this.navController = navController;
        this.requestId = requestId;
        this.onRequestHandled = onRequestHandled;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object conversationId) {
        this.navController.navigate("chat/" + conversationId);
        if (this.requestId != null) {
            this.onRequestHandled.invoke();
        }
        return sx3.a;
    }
}
