package unnamed

/**
 * The DAO of `message_snapshots`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 15 inserts); MessageSnapshotDao_Impl runs them on Room's connections.
 */
interface MessageSnapshotDao {
    suspend fun insert(record: MessageSnapshotRecord): Long

    companion object
}
