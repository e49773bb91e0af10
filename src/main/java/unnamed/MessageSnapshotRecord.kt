package unnamed

/**
 * One row of `message_snapshots`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class MessageSnapshotRecord(
    @JvmField val id: Long = 0,
    @JvmField val conversationId: Long,
    @JvmField val carrierId: Long,
    @JvmField val keepFromMessageId: Long,
    @JvmField val payloadJson: String,
    @JvmField val createdAt: Long,
)
