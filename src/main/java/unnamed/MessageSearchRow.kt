package unnamed

/** A message that a search hit: the `messages` columns the ranking and the result need. */
data class MessageSearchRow(
    @JvmField val id: Long,
    @JvmField val conversationId: Long,
    @JvmField val role: String,
    @JvmField val content: String,
    @JvmField val createdAt: Long,
)
