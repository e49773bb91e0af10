package unnamed

/**
 * A row of the conversation list query (RoomQueryDispatcher kind 2): the conversation and the
 * content of its newest message, null when it has none.
 */
data class ConversationSummary(
    @JvmField val conversation: ConversationRecord,
    @JvmField val lastMessage: String?,
)

/** The name ConversationMapper reads the row by. */
typealias PreviewRow = ConversationSummary
