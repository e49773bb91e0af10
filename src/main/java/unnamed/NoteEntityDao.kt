package unnamed

/**
 * The DAO of `notes`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 9 inserts, CaseCallable kinds 26 to 29 list them, DatabaseTask kinds 22 to 27 read and
 * delete one, its links and revisions); NoteEntityDao_Impl runs them on Room's connections.
 */
interface NoteEntityDao {
    suspend fun insert(record: NoteEntity): Long

    /** The notes not archived, pinned first, then the latest updated. */
    suspend fun getActive(): List<NoteEntity>

    /** The first 500 of [getActive]. */
    suspend fun getRecent(): List<NoteEntity>

    /** The entities column of every note not archived that names any. */
    suspend fun getEntityLists(): List<String>

    /** The 200 newest suppressed notes. */
    suspend fun getSuppressed(): List<NoteEntity>

    /** The notes as they stood at [time]: created by then, not suppressed, not archived by then; the first 500. */
    suspend fun getForRetrieval(time: Long): List<NoteEntity>

    suspend fun getById(id: Long): NoteEntity?

    /** Writes every column of the note with the record's id. */
    suspend fun update(record: NoteEntity)

    /** Deletes the note with its links and its revisions. */
    suspend fun delete(id: Long)

    /** Keeps the eight newest revisions of the note. */
    suspend fun pruneRevisions(noteId: Long)

    /** [insert] under the name a memory write (NoteSaveContinuation) calls it by. */
    suspend fun insertNote(record: NoteEntity): Long = insert(record)

    /**
     * A merge (NoteSaveContinuation): the note's new text and importance, with its expiresAt and
     * messageId.
     */
    suspend fun updateMergedContent(id: Long, content: String, importance: Int, expiresAt: Long?, messageId: Long?, updatedAt: Long)

    /** A use of the note (recalled, rehearsed, merged into): its last access and one more access. */
    suspend fun touch(id: Long, time: Long)

    /** Forgets the note: it is kept, suppressed, so that the same text is not written again. */
    suspend fun suppress(id: Long, time: Long)

    /** The number of notes not archived. */
    suspend fun count(): Int

    companion object
}
