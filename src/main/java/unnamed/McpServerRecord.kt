package unnamed

/**
 * One row of `mcp_servers`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class McpServerRecord(
    @JvmField val id: Long = 0,
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val headersJson: String,
    @JvmField val enabled: Boolean,
    @JvmField val createdAt: Long,
)
