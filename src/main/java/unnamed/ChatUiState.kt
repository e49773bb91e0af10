package unnamed

import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.Plan
import com.garveno.baic2.core.model.ToolCall

/**
 * What the chat screen shows of the open conversation: its title and mode, the stored messages,
 * the reply while it streams ([streaming], the [draft]), the plan, the attachments waiting for the
 * next message, the tool call waiting for a yes or no, and the run's error.
 */
data class ChatUiState(
    val conversationId: Long = 0L,
    @JvmField val messages: List<ChatMessage> = emptyList(),
    val draft: StreamingDraft = StreamingDraft(),
    @JvmField val streaming: Boolean = false,
    @JvmField val error: ChatError? = null,
    val pendingToolCall: ToolCall? = null,
    @JvmField val title: String = "",
    val mode: AppMode = AppMode.CHAT,
    @JvmField val plan: Plan? = null,
    val attachments: List<Attachment> = emptyList(),
)
