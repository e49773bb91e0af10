package unnamed

/**
 * One row of `messages`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class MessageRecord(
    @JvmField val id: Long = 0,
    @JvmField val conversationId: Long,
    @JvmField val role: String,
    @JvmField val content: String,
    @JvmField val thinking: String? = null,
    @JvmField val thinkingSignature: String? = null,
    @JvmField val thinkingMs: Long? = null,
    @JvmField val toolCallsJson: String,
    @JvmField val attachmentsJson: String,
    @JvmField val toolCallId: String? = null,
    @JvmField val toolName: String? = null,
    @JvmField val model: String? = null,
    @JvmField val createdAt: Long,
    @JvmField val starred: Boolean = false,
    @JvmField val usageInput: Long? = null,
    @JvmField val usageOutput: Long? = null,
) {
    /**
     * A new message row as ChatRepository.insertMessage writes it: the JSON columns already
     * encoded, the other columns at their defaults.
     */
    constructor(
        id: Long,
        conversationId: Long,
        role: String,
        content: String,
        thinking: String?,
        createdAt: Long,
        toolCalls: String,
        attachmentPreviews: String,
    ) : this(
        id = id,
        conversationId = conversationId,
        role = role,
        content = content,
        thinking = thinking,
        toolCallsJson = toolCalls,
        attachmentsJson = attachmentPreviews,
        createdAt = createdAt,
    )
}
