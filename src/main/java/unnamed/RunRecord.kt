package unnamed

/**
 * One row of `runs`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class RunRecord(
    @JvmField val id: Long = 0,
    @JvmField val conversationId: Long,
    @JvmField val mode: String,
    @JvmField val state: String,
    @JvmField val startedAt: Long,
    @JvmField val updatedAt: Long,
    @JvmField val roundsUsed: Int,
    @JvmField val toolCallsUsed: Int,
)
