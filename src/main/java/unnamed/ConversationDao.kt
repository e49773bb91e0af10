package unnamed

/**
 * The DAO of `conversations`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 2 inserts, DatabaseTask kinds 7 and 9 read one by id, kind 8 deletes one); ConversationDao_Impl runs
 * them on Room's connections.
 */
interface ConversationDao {
    suspend fun insert(record: ConversationRecord): Long

    /** Sets updatedAt, and the title when [title] is not null. */
    suspend fun touch(id: Long, updatedAt: Long, title: String?)

    /** Conversations whose title matches the LIKE [pattern] (escaped with a backslash), newest first. */
    suspend fun findIds(pattern: String): List<ConversationRecord>

    /** The conversation with this id, again whenever `conversations` changes; null when there is none. */
    fun observeById(id: Long): kotlinx.coroutines.flow.Flow<ConversationRecord?>

    suspend fun getById(id: Long): ConversationRecord?

    suspend fun delete(id: Long)

    companion object
}
