package unnamed

/**
 * The collector of ChatRepository's map operators (FlowCollectorAdapter): each value of a Room
 * query's flow goes to [downstream] as the repository's model, by kind: 0 the conversation list's
 * previews, 1 one conversation (or null), 2 a conversation's messages.
 */
@Suppress("UNCHECKED_CAST")
class ChatModelCollector(private val downstream: CollectorAdapter<*>, private val repository: ChatRepository, private val kind: Byte) : CollectorAdapter<Any?> {
    override suspend fun o(value: Any?) {
        val mapper = repository.mapper
        val mapped = when (kind.toInt()) {
            0 -> (value as List<ConversationSummary>).map(repository::toPreview)
            1 -> (value as ConversationRecord?)?.let(mapper::toConversation)
            else -> (value as List<MessageRecord>).map(mapper::toChatMessage)
        }
        (downstream as CollectorAdapter<Any?>).o(mapped)
    }
}
