package unnamed

/**
 * One row of `agents`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class AgentRecord(
    @JvmField val id: Long = 0,
    @JvmField val name: String,
    @JvmField val provider: String,
    @JvmField val baseUrl: String,
    @JvmField val model: String,
    @JvmField val temperature: Double,
    @JvmField val maxTokens: Int? = null,
    @JvmField val reasoning: Boolean,
    @JvmField val systemPrompt: String,
    @JvmField val encryptedApiKey: String,
    @JvmField val isDefault: Boolean,
    @JvmField val createdAt: Long,
)
