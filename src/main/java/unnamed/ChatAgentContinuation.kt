package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The text dialog's send (ChatExportTask case 4): [text] goes to the open conversation's agent as a
 * user message, unless a message is already on its way. [target] and [tag] are the dialog's keys.
 */
class ChatAgentContinuation(
    private val viewModel: ChatController,
    private val target: String,
    private val text: String,
    private val tag: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (text.isBlank() || !viewModel.busy.compareAndSet(false, true)) return
        try {
            viewModel.sendMessage(text)
        } finally {
            viewModel.busy.set(false)
        }
    }
}
