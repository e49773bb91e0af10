package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The edit dialog's save (ChatExportTask case 3): in conversation [conversationId] (the open one),
 * message [messageId] gets [text], through ChatController.editMessage (an edited user message is
 * resent). An edit of another conversation than the open one is dropped.
 */
class MessageUpdateTask(
    private val viewModel: ChatController,
    private val conversationId: String,
    private val messageId: String,
    private val text: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = messageId.toLongOrNull() ?: return
        if (conversationId.toLongOrNull() != viewModel.conversationId) return
        viewModel.editMessage(id, text)
    }
}
