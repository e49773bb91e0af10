package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

/**
 * The conversation list of the chat side, with its navigation (ConversationNavHost). Its row
 * actions (new, delete, rename, pin, open) act on listed conversations; the list shows its empty
 * state until the conversation repository is joined.
 */
public final class ConversationList {
    private ConversationList() {
    }

    public static void conversationList(NavController navController, String startRoute, Object modifier, Object header, EventSink onNew, EventSink onDelete, EventSink onRename, EventSink onPin, EventSink onOpen, ComposerAdapter composer, int changed, int defaults) {
        ConversationNavHostKt.ConversationNavHost((NavHostController) navController, startRoute, composer.real, 0);
    }
}
