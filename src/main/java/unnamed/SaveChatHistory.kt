/*
 * Archives a range of a conversation's messages as one JSON snapshot, then writes the given
 * content onto the message at idStart, deletes the range and marks the conversation finished. The
 * steps run in that order, each as a separate DAO call.
 */
package unnamed

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ToolTrust
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun saveChatHistory(
    repo: ChatRepository,
    conversationId: Long,
    idStart: Long,
    idEnd: Long,
    content: String,
) {
    val m = repo.mapper
    val database = repo.database
    val history = database.noteDao().getMessages(conversationId, idStart, idEnd).map { m.toChatMessage(it) }
    // An empty range writes no snapshot, but the content update, the delete and finish below still
    // run.
    if (history.isNotEmpty()) {
        val encoded = m.json.encodeToString(ListSerializer(ChatMessage.serializer()), history)
        val snapshot = MessageSnapshotRecord(
            0L,
            conversationId,
            idStart,
            idEnd,
            encoded,
            System.currentTimeMillis(),
        )
        database.automationDao().insertSnapshot(snapshot)
    }

    // Trust is judged over the whole loaded range, so a single untrusted message causes the new
    // content to be wrapped.
    val tainted = ToolTrust.anyUntrusted(history)
    val finalText = if (tainted) ToolTrust.wrap(content) else content
    database.noteDao().updateContent(finalText, idStart)
    database.noteDao().deleteRange(conversationId, idStart, idEnd)
    database.noteDao().finish(conversationId)
}
