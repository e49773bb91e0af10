package unnamed

import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.MemoryPrompt

/**
 * The memory block of a run's system prompt: the core memory and the notes recalled for the
 * conversation's latest user message (each recall counts as an access); null when there is none.
 */
suspend fun ChatController.recallMemory(conversation: Conversation): String? {
    val memory = MemoryRepository(chatStore.db, chatStore.mapper, JsonCodec(json))
    val now = System.currentTimeMillis()
    val query = chatStore.getMessages(conversation.id).lastOrNull { it.role == ChatRole.USER }?.content
    val notes = memory.recall(query, RECALL_LIMIT, now, conversation.id, null, false, true)
    return MemoryPrompt.context(memory.getCoreMemory(), notes, now).ifBlank { null }
}

/** The most notes one turn's prompt recalls. */
const val RECALL_LIMIT = 12
