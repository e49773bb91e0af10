package unnamed

/**
 * One row of `core_memory`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names.
 */
data class MemoryFactRecord(
    @JvmField val slot: String,
    @JvmField val content: String,
    @JvmField val updatedAt: Long,
)
