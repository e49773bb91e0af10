package unnamed

/**
 * The DAO of `note_revisions`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 11 inserts); NoteRevisionDao_Impl runs them on Room's connections.
 */
interface NoteRevisionDao {
    val db: androidx.room.RoomDatabase

    suspend fun insert(record: NoteRevisionRecord): Long

    /** The revisions of the note, the latest first (the memory screen's note editor lists them). */
    suspend fun getForNote(noteId: Long): List<NoteRevisionRecord>

    companion object
}
