package unnamed

/**
 * One row of `note_links`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names.
 */
data class NoteLinkRecord(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val weight: Double,
    @JvmField val updatedAt: Long,
)
