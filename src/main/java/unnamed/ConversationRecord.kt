package unnamed

/**
 * One row of `conversations`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class ConversationRecord(
    @JvmField val id: Long = 0,
    @JvmField val title: String,
    @JvmField val agentId: Long? = null,
    @JvmField val mode: String,
    @JvmField val createdAt: Long,
    @JvmField val updatedAt: Long,
)
