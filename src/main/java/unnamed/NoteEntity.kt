package unnamed

/**
 * One row of `notes`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class NoteEntity(
    @JvmField val id: Long = 0,
    @JvmField val kind: String,
    @JvmField val content: String,
    @JvmField val importance: Int,
    @JvmField val pinned: Boolean,
    @JvmField val conversationId: Long? = null,
    @JvmField val messageId: Long? = null,
    @JvmField val whenAt: Long? = null,
    @JvmField val expiresAt: Long? = null,
    @JvmField val createdAt: Long,
    @JvmField val updatedAt: Long,
    @JvmField val lastAccessedAt: Long,
    @JvmField val accessCount: Int,
    @JvmField val strength: Double,
    @JvmField val source: String,
    @JvmField val entities: String,
    @JvmField val suppressed: Boolean,
    @JvmField val supersededBy: Long? = null,
    @JvmField val archived: Boolean,
)
