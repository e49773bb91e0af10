package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ToolCall
import kotlinx.serialization.builtins.ListSerializer

/** A message that a search found, as ChatRepository.searchMessages hands it out. */
data class MessageSearchResult(
    val messageId: Long,
    val conversationId: Long,
    val role: ChatRole,
    val content: String,
    val createdAt: Long,
)

/** A search row as a result; an unknown role reads as USER, as in toChatMessage. */
fun EntityMapper.toSearchResult(row: MessageSearchRow): MessageSearchResult = MessageSearchResult(
    messageId = row.id,
    conversationId = row.conversationId,
    role = ChatRole.values().firstOrNull { it.name == row.role } ?: ChatRole.USER,
    content = row.content,
    createdAt = row.createdAt,
)

/** The messages.toolCallsJson column: the calls as a JSON array. */
fun EntityMapper.encodeToolCalls(toolCalls: List<ToolCall>): String =
    json.encode(ListSerializer(ToolCall.serializer()), toolCalls)

/** The messages.attachmentsJson column: the attachments as a JSON array. */
fun EntityMapper.encodeAttachmentPreviews(previews: List<Attachment>): String =
    json.encode(ListSerializer(Attachment.serializer()), previews)

/** The message's attachments as they are stored: without the binary payload (data). */
val ChatMessage.attachmentPreviews: List<Attachment>
    get() = attachments.map { it.copy(data = null) }

/** A stored message as a model, under the name ConversationMapper calls toChatMessage by. */
fun EntityMapper.toMessage(record: MessageRecord): ChatMessage = toChatMessage(record)

/** The repository's database, under the name SaveChatHistory reads it by. */
val ChatRepository.database: Baic2Database
    get() = db
