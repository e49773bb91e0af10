package unnamed

/**
 * The DAO of `message_snapshots`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 15 inserts); MessageSnapshotDao_Impl runs them on Room's connections.
 */
interface MessageSnapshotDao {
    suspend fun insert(record: MessageSnapshotRecord): Long

    /** [insert], as SaveChatHistory calls it. */
    suspend fun insertSnapshot(record: MessageSnapshotRecord): Long = insert(record)

    suspend fun getById(id: Long): MessageSnapshotRecord?

    /** The conversation's snapshots, the newest first. */
    suspend fun getByConversation(conversationId: Long): List<MessageSnapshotRecord>

    suspend fun delete(id: Long)

    suspend fun deleteByConversation(conversationId: Long)

    companion object
}
