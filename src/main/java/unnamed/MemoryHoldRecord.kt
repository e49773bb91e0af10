package unnamed

/**
 * One row of `memory_holds`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class MemoryHoldRecord(
    @JvmField val id: Long = 0,
    @JvmField val content: String,
    @JvmField val reason: String? = null,
    @JvmField val createdAt: Long,
)
