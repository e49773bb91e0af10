package unnamed

/**
 * The DAO of `conversations`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 2 inserts); ConversationDao_Impl runs them on Room's connections.
 */
interface ConversationDao {
    suspend fun insert(record: ConversationRecord): Long

    companion object
}
