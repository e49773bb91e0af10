package unnamed

/**
 * The DAO of `messages` (Baic2Database.getNoteDao). Its query bodies stand in the merged lambda
 * classes: EntityInsertAdapter kind 8 inserts, MessagesByConversationQuery pages one conversation
 * by id, DatabaseTask kinds 16 and 18 list one conversation, 19 and 20 delete and read one message,
 * 21 deletes a conversation's messages, RoomQueryDispatcher kind 3 counts the conversations,
 * CaseCallable kinds 0 to 2 sum the token usage and list the starred messages, MemoryDbQuery kind 28
 * deletes all and its default counts them.
 */
interface NoteDao {
    suspend fun insert(record: MessageRecord): Long

    /** Up to [limit] messages of the conversation with an id below [beforeId], newest first. */
    suspend fun getOlderThan(conversationId: Long, beforeId: Long, limit: Int): List<MessageRecord>

    /** Up to [limit] messages of the conversation from [fromId] on, oldest first. */
    suspend fun getNewerFrom(conversationId: Long, fromId: Long, limit: Int): List<MessageRecord>

    /** The [limit] newest messages of the conversation, newest first. */
    suspend fun getLatest(conversationId: Long, limit: Int): List<MessageRecord>

    suspend fun countInConversation(conversationId: Long): Int

    suspend fun updateContent(id: Long, content: String)

    suspend fun setFlag(starred: Boolean, id: Long)

    suspend fun updateToolCalls(toolCalls: String, id: Long)

    /**
     * Messages other than tool results whose content matches the LIKE [pattern] (escaped with a
     * backslash; null matches all), created within [fromMs]..[toMs] where given, newest first.
     */
    suspend fun search(pattern: String?, fromMs: Long?, toMs: Long?, limit: Int): List<MessageSearchRow>

    /** [search] within the conversations [conversationIds]. */
    suspend fun searchInConversations(
        conversationIds: List<Long>,
        pattern: String?,
        fromMs: Long?,
        toMs: Long?,
        limit: Int,
    ): List<MessageSearchRow>

    /** The conversation's messages, oldest first, again whenever `messages` changes. */
    fun observeByConversation(conversationId: Long): kotlinx.coroutines.flow.Flow<List<MessageRecord>>

    /** The conversation's messages, oldest first. */
    suspend fun getByConversation(conversationId: Long): List<MessageRecord>

    suspend fun getById(id: Long): MessageRecord?

    suspend fun delete(id: Long)

    suspend fun deleteByConversation(conversationId: Long)

    /** The number of conversations. */
    suspend fun countAll(): Int

    /** The number of messages of all conversations. */
    suspend fun countTotal(): Int

    /** The input tokens of all messages; 0 when none is counted. */
    suspend fun sumUsageInput(): Long

    /** The output tokens of all messages; 0 when none is counted. */
    suspend fun sumUsageOutput(): Long

    /** The starred messages of existing conversations, newest first. */
    suspend fun getStarred(): List<MessageRecord>

    /** The conversation's messages with ids from [fromId] to [toId], both included, oldest first. */
    suspend fun getMessages(conversationId: Long, fromId: Long, toId: Long): List<MessageRecord>

    /** [updateContent] with the arguments in the order SaveChatHistory gives them. */
    suspend fun updateContent(content: String, id: Long) = updateContent(id, content)

    /**
     * Deletes the conversation's messages after [keepId] up to [toId] included: the range that a
     * compaction folded into the message [keepId].
     */
    suspend fun deleteRange(conversationId: Long, keepId: Long, toId: Long)

    /**
     * Deletes the conversation's messages from [fromId] on, that one included (SuspendBlock case 2's
     * MessageCleanupBlock: a resent message is stored again).
     */
    suspend fun deleteFrom(conversationId: Long, fromId: Long)

    /** Ends a compaction of the conversation: its token counters start again (DatabaseTask kind 17). */
    suspend fun finish(conversationId: Long)

    /** Deletes the messages of every conversation. */
    suspend fun deleteAll()

    companion object
}
