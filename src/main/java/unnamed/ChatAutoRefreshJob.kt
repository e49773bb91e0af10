/*
 * Triggers an automatic follow-up through onMicClick once a new, non-blank assistant reply has
 * settled. invoke returns early unless auto mode is enabled, nothing is streaming, the session is
 * inactive and a last-seen message id exists. When the newest assistant message id differs from
 * the stored one, it records the new id, waits briefly and polls the controller's busy flag before
 * acting.
 */
package unnamed

import android.content.Context
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import kotlinx.coroutines.delay

class ChatAutoRefreshJob(
    val viewModel: ChatController,
    val enabledState: LogSource,
    val streamState: LogSource,
    val sessionState: ClickListener,
    val lastMessageIdState: LogSource,
    val context: Context,
    val repository: EventSink,
    val modelState: LogSource,
    val refreshState: LogSource,
    val draftState: LogSource,
    val attachmentsState: LogSource,
    val chatId: String,
    val settings: EventSink,
    val modelId: String,
    val sessionValue: LogSource,
) {
    suspend operator fun invoke() {
        if (!(enabledState.value as Boolean)) return
        if ((streamState.value as ChatUiState).streaming) return
        if ((sessionState.value as SessionStatus).isActive) return
        val lastAssistant = ((streamState.value as ChatUiState).messages.lastOrNull() as ChatMessage?)
            ?.takeIf { it.role == ChatRole.ASSISTANT && it.content.isNotBlank() }
            ?: return
        // A null stored id stops here, so nothing fires until some id has been stored.
        val lastSeenId = lastMessageIdState.value ?: return
        if (lastSeenId != lastAssistant.id) {
            // Storing the id before any delay makes a second run during the wait see matching ids
            // and return, so each new reply triggers at most once.
            lastMessageIdState.value = lastAssistant.id
            delay(650)
            var elapsedMs = 0
            // Poll until the busy flag clears, for at most 30 seconds
            while (viewModel.busy.get() && elapsedMs < 30_000) {
                // At 200 ms per step the loop runs at most 150 times before giving up on the busy
                // flag.
                delay(200)
                elapsedMs += 200
            }
            // Checked again because streaming or the session may have started during the waits.
            if (!(streamState.value as ChatUiState).streaming && !(sessionState.value as SessionStatus).isActive) {
                onMicClick(
                    viewModel, context, repository, sessionState, modelState, refreshState, draftState,
                    attachmentsState, chatId, settings, modelId, sessionValue, true
                )
            }
        }
    }
}
