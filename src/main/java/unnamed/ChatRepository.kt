package unnamed

import androidx.room.withTransaction
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.ConversationPreview
import com.garveno.baic2.core.model.ToolCall
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer

class ChatRepository(
    val db: Baic2Database,
    val mapper: EntityMapper,
) {

    // ---------- Conversations ----------

    /** The conversation list: every conversation with its newest message, the latest updated first. */
    fun observeConversations(): Flow<List<ConversationPreview>> = mapped(db.getConversationDao().observePreviews(), 0)

    suspend fun getConversations(): List<ConversationPreview> =
        db.getConversationDao().getPreviews().map(::toPreview)

    internal fun toPreview(row: ConversationSummary): ConversationPreview =
        ConversationPreview(mapper.toConversation(row.conversation), row.lastMessage)

    fun observeConversation(id: Long): Flow<Conversation?> = mapped(db.getConversationDao().observeById(id), 1)

    /** A query's flow mapped to the models by the first commit's map operator (ChatModelCollector holds the kinds). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> mapped(upstream: Flow<*>, kind: Int): Flow<T> =
        FlowCollectorAdapter(ay0(upstream), this, kind.toByte()) as Flow<T>

    suspend fun getConversation(id: Long): Conversation? =
        db.getConversationDao().getById(id)?.let(mapper::toConversation)

    suspend fun getConversationTitle(id: Long): String? =
        db.getConversationDao().getById(id)?.title

    suspend fun createConversation(
        agentId: Long?,
        mode: AppMode,
        title: String,
    ): Long {
        // One timestamp serves both fields, so a new conversation starts with createdAt equal to
        // updatedAt.
        val now = System.currentTimeMillis()
        val c =
            Conversation(
                title = title,
                agentId = agentId,
                mode = mode,
                createdAt = now,
                updatedAt = now,
            )
        val record =
            ConversationRecord(
                id = c.id,
                title = c.title,
                agentId = c.agentId,
                mode = c.mode.name,
                createdAt = c.createdAt,
                updatedAt = c.updatedAt,
            )
        return db.getConversationDao().insert(record)
    }

    suspend fun touchConversation(id: Long, title: String? = null) {
        db.getConversationDao().touch(id, System.currentTimeMillis(), title)
    }

    /** Deletes the conversation with its messages; both go, or neither. */
    suspend fun deleteConversation(id: Long) {
        db.withTransaction {
            db.getNoteDao().deleteByConversation(id)
            db.getConversationDao().delete(id)
        }
    }

    // ---------- Messages ----------

    /** Deletes the conversation's messages from [fromId] on in one transaction (SuspendBlock case 2). */
    suspend fun deleteMessagesFrom(conversationId: Long, fromId: Long) {
        db.withTransaction {
            db.getNoteDao().deleteFrom(conversationId, fromId)
        }
    }

    /** The starred messages of existing conversations, newest first (the "starred" screen). */
    suspend fun getStarredMessages(): List<ChatMessage> =
        db.getNoteDao().getStarred().map(mapper::toChatMessage)

    fun observeMessages(conversationId: Long): Flow<List<ChatMessage>> =
        mapped(db.getNoteDao().observeByConversation(conversationId), 2)

    suspend fun getMessages(conversationId: Long): List<ChatMessage> {
        return db.getNoteDao().getByConversation(conversationId).map(mapper::toChatMessage)
    }

    suspend fun countMessages(conversationId: Long): Int =
        db.getNoteDao().countInConversation(conversationId)

    /**
     * Paged version. [limit] is clamped to 1..30 and the result is in ascending
     * order. Without [beforeId] the most recent messages are returned; with it,
     * up to half of the page comes from before that id and the rest from after it.
     * An unknown conversation yields an empty list.
     */
    suspend fun getMessagesPage(
        conversationId: Long,
        beforeId: Long?,
        limit: Int,
    ): List<ChatMessage> {
        if (db.getConversationDao().getById(conversationId) == null) return emptyList()
        val pageSize = limit.coerceIn(1, 30)
        if (beforeId == null) {
            // The DAO returns newest first
            return db.getNoteDao().getLatest(conversationId, pageSize)
                .asReversed()
                .map(mapper::toChatMessage)
        }
        // At least one slot always goes to older messages. For example, page size 30 gives 15
        // older, and page size 1 gives 1 older and 0 newer.
        val olderLimit = (pageSize / 2).coerceAtLeast(1)
        // Reversed so the older part is ascending and sits before the newer part.
        val older = db.getNoteDao().getOlderThan(conversationId, beforeId, olderLimit).asReversed()
        // Slots the older part did not fill go to newer messages. For example, with page size 10
        // and only 2 older messages, 8 newer ones are fetched.
        val newer = db.getNoteDao().getNewerFrom(conversationId, beforeId, pageSize - older.size)
        return (older + newer).map(mapper::toChatMessage)
    }

    /**
     * Conversation ids matching the query. A numeric query is taken as a
     * conversation id. Returns null for a missing or blank query.
     */
    suspend fun findConversationIds(query: String?): List<Long>? {
        val q = query?.trim() ?: ""
        if (q.isEmpty()) return null
        // A numeric query is used as an id without checking that the conversation exists.
        q.toLongOrNull()?.let { num ->
            return listOf(num)
        }
        // Titles are matched as a substring with wildcards escaped, so `%` or `_` in the query
        // match literally.
        val escaped = escapeLike(q)
        return db.getConversationDao().findIds(escaped).map { it.id }
    }

    /**
     * Raw search rows (tool messages excluded, newest first), restricted to
     * [conversationIds] when given.
     */
    suspend fun queryMessageHits(
        conversationIds: List<Long>?,
        pattern: String?,
        fromMs: Long?,
        toMs: Long?,
        limit: Int,
    ): List<MessageSearchRow> =
        if (conversationIds != null) {
            db.getNoteDao().searchInConversations(conversationIds, pattern, fromMs, toMs, limit)
        } else {
            db.getNoteDao().search(pattern, fromMs, toMs, limit)
        }

    /**
     * Searches messages for [terms], optionally limited to conversations matching
     * [conversationQuery], a time range and a [role]. Messages hit by more terms
     * rank higher; [offset] and [limit] page the ranked results.
     */
    suspend fun searchMessages(
        terms: List<String>,
        conversationQuery: String?,
        fromMs: Long?,
        toMs: Long?,
        role: ChatRole?,
        limit: Int,
        offset: Int,
    ): List<MessageSearchResult> {
        val conversationIds = findConversationIds(conversationQuery)
        // A conversation filter that matches nothing yields no results
        if (!conversationQuery.isNullOrBlank() && conversationIds != null && conversationIds.isEmpty()) {
            return emptyList()
        }
        // Keeps first-seen order. The sort is stable, so messages with equal scores stay in query
        // order (newest first).
        val hits = LinkedHashMap<Long, Pair<MessageSearchRow, Int>>()
        // Scales the number of rows fetched with how deep the page reaches, kept between 120 and
        // 800. The Long math avoids overflow. For example, offset 0 and limit 20 give 160, while
        // offset 100 and limit 20 give 960, which is capped to 800.
        val budget = ((offset + limit) * 8L).coerceIn(120L, 800L).toInt()
        if (terms.isNotEmpty()) {
            // Splits the budget across the terms, kept between 40 and 200 each. For example, a
            // budget of 160 over 3 terms gives 53 rows per term.
            val perTerm = (budget / terms.size).coerceIn(40, 200)
            for (term in terms) {
                for (row in queryMessageHits(conversationIds, escapeLike(term), fromMs, toMs, perTerm)) {
                    // Count how many terms hit each message
                    val matched = hits[row.id]?.second ?: 0
                    hits[row.id] = row to (matched + 1)
                }
            }
        } else {
            for (row in queryMessageHits(conversationIds, null, fromMs, toMs, budget)) {
                hits[row.id] = row to 1
            }
        }
        return hits.values.asSequence()
            .filter { (row, _) -> row.content.isNotBlank() }
            .map { (row, matched) -> row to (matched + terms.count { row.content.contains(it, ignoreCase = true) }) }
            .filter { (row, _) -> role == null || row.role == role.name }
            .sortedWith(compareBy<Pair<MessageSearchRow, Int>> { it.second }.reversed())
            .drop(offset)
            .take(limit)
            .map { (row, _) -> mapper.toSearchResult(row) }
            .toList()
    }

    suspend fun getMessageCounts(): Pair<Int, Int> =
        db.getNoteDao().countAll() to db.getNoteDao().countTotal()

    suspend fun insertMessage(message: ChatMessage): Long =
        db.withTransaction {
            val record = MessageRecord(
                id = message.id,
                conversationId = message.conversationId,
                role = message.role.name,
                content = message.content,
                thinking = message.thinking,
                createdAt = message.createdAt,
                toolCalls = mapper.encodeToolCalls(message.toolCalls),
                attachmentPreviews = mapper.encodeAttachmentPreviews(message.attachmentPreviews),
            )
            db.getNoteDao().insert(record)
        }

    suspend fun editMessage(
        conversationId: Long,
        messageId: Long,
        updatedAt: Long,
        content: String,
    ) {
        // The edit and the conversation timestamp change commit together or not at all.
        db.withTransaction {
            db.getNoteDao().updateContent(messageId, content)
            db.getConversationDao().touch(conversationId, updatedAt, null)
        }
    }

    suspend fun setMessageFlag(messageId: Long, flagged: Boolean) {
        db.getNoteDao().setFlag(flagged, messageId)
    }

    /** Stores [toolCalls] on the message as a JSON array. */
    suspend fun updateToolCalls(messageId: Long, toolCalls: List<ToolCall>) {
        val encoded = mapper.json.encodeToString(ListSerializer(ToolCall.serializer()), toolCalls)
        db.getNoteDao().updateToolCalls(
            toolCalls = encoded,
            id = messageId,
        )
    }

    companion object {
        /** Wraps [s] in `%` wildcards, escaping LIKE metacharacters with a backslash. */
        @JvmStatic
        fun escapeLike(s: String): String =
            "%" +
                s.replace("\\", "\\\\")
                    .replace("%", "\\%")
                    .replace("_", "\\_") +
                "%"
    }
}
