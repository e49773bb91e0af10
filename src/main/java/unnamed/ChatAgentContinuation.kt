package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The text dialog's send (ChatExportTask case 4): [text] goes to the open conversation's agent as a
 * user message, unless a message is already on its way. [target] and [tag] are the dialog's keys.
 * Made with a [uri] (UriOrListHandler's single pick), it attaches that file as AttachmentLoadCoroutine
 * attaches a list.
 */
class ChatAgentContinuation @JvmOverloads constructor(
    private val viewModel: ChatController,
    private val target: String,
    private val text: String,
    private val tag: String,
    completion: Continuation<*>?,
    private val uri: Uri? = null,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: ChatController, uri: Uri, completion: Continuation<*>?) : this(viewModel, "", "", "", completion, uri)

    override suspend fun invoke(scope: CoroutineScope) {
        if (uri != null) return AttachmentLoadCoroutine(viewModel, listOf(uri)).invoke(scope)
        if (text.isBlank() || !viewModel.busy.compareAndSet(false, true)) return
        try {
            viewModel.sendMessage(text)
        } finally {
            viewModel.busy.set(false)
        }
    }
}
