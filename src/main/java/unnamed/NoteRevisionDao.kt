package unnamed

/**
 * The DAO of `note_revisions`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 11 inserts); NoteRevisionDao_Impl runs them on Room's connections.
 */
interface NoteRevisionDao {
    suspend fun insert(record: NoteRevisionRecord): Long

    companion object
}
