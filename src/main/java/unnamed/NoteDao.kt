package unnamed

/**
 * The DAO of `messages` (Baic2Database.getNoteDao). Its query bodies stand in the merged lambda
 * classes: EntityInsertAdapter kind 8 inserts, MessagesByConversationQuery pages one conversation
 * by id.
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

    companion object
}
