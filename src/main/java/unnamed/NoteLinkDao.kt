package unnamed

/**
 * The DAO of `note_links`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 10 inserts); NoteLinkDao_Impl runs them on Room's connections.
 */
interface NoteLinkDao {
    suspend fun insert(record: NoteLinkRecord): Long

    companion object
}
