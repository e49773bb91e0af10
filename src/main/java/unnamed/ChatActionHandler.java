package unnamed;

import androidx.navigation.NavController;

/**
 * Conversation requests. Kind 1 (the dock): a conversation to open (the activity's
 * open_conversation_id) is kept for the chat side, which becomes the current zone, and the request
 * is marked handled. Kind 2 (the conversations pane): the requested conversation is opened on the
 * "chat/{conversationId}" route and the request marked handled.
 */
public final class ChatActionHandler implements TwoArgFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ChatActionHandler(Object first, Object second, Object third, Object fourth, Object continuation, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply2(Object scope, Object continuation) {
        switch (this.kind) {
            case 1: {
                Long conversationId = (Long) this.first;
                AnimationJob onHandled = (AnimationJob) this.second;
                if (conversationId != null) {
                    ((LogSource) this.third).setValue(conversationId);
                    ((LogSource) this.fourth).setValue(ScopeState.Chat);
                    onHandled.invoke();
                }
                return sx3.a;
            }
            default: {
                Long requestId = (Long) this.first;
                Long otherRequestId = (Long) this.second;
                NavController navController = (NavController) this.third;
                AnimationJob onHandled = (AnimationJob) this.fourth;
                Long conversationId = requestId != null ? requestId : otherRequestId;
                if (conversationId != null) {
                    navController.navigate("chat/" + conversationId);
                    onHandled.invoke();
                }
                return sx3.a;
            }
        }
    }
}
