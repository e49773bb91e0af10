package unnamed

/**
 * The DAO of `conversations`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 2 inserts, DatabaseTask kinds 7 and 9 read one by id, kind 8 deletes one, RoomQueryDispatcher kind 2 lists them with their newest message, kind 1 deletes
 * all, kind 3 counts them); ConversationDao_Impl runs
 * them on Room's connections.
 */
interface ConversationDao {
    /** The database the DAO runs on (SuspendBlock case 3 runs its mode update on it). */
    val database: androidx.room.RoomDatabase

    suspend fun insert(record: ConversationRecord): Long

    /** Sets updatedAt, and the title when [title] is not null. */
    suspend fun touch(id: Long, updatedAt: Long, title: String?)

    /** Conversations whose title matches the LIKE [pattern] (escaped with a backslash), newest first. */
    suspend fun findIds(pattern: String): List<ConversationRecord>

    /** The conversation with this id, again whenever `conversations` changes; null when there is none. */
    fun observeById(id: Long): kotlinx.coroutines.flow.Flow<ConversationRecord?>

    suspend fun getById(id: Long): ConversationRecord?

    suspend fun delete(id: Long)

    /** Every conversation with the content of its newest message, the latest updated first, again on each change. */
    fun observePreviews(): kotlinx.coroutines.flow.Flow<List<ConversationSummary>>

    suspend fun getPreviews(): List<ConversationSummary>

    suspend fun deleteAll()

    suspend fun count(): Int

    companion object
}
