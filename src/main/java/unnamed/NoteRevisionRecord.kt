package unnamed

/**
 * One row of `note_revisions`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class NoteRevisionRecord(
    @JvmField val id: Long = 0,
    @JvmField val noteId: Long,
    @JvmField val content: String,
    @JvmField val importance: Int,
    @JvmField val entities: String,
    @JvmField val replacedAt: Long,
)
