package unnamed

/**
 * One row of `memory_aliases`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names.
 */
data class MemoryAliasRecord(
    @JvmField val alias: String,
    @JvmField val entity: String,
    @JvmField val createdAt: Long,
)
