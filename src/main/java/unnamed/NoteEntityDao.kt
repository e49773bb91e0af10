package unnamed

/**
 * The DAO of `notes`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 9 inserts); NoteEntityDao_Impl runs them on Room's connections.
 */
interface NoteEntityDao {
    suspend fun insert(record: NoteEntity): Long

    companion object
}
