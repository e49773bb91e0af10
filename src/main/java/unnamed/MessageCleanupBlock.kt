package unnamed

/** Deletes the conversation's messages from [messageId] on (SuspendBlock case 2, before the message is sent again). */
class MessageCleanupBlock(
    private val store: ChatRepository,
    private val conversationId: Long,
    private val messageId: Long,
    completion: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = store.db.getNoteDao().deleteFrom(conversationId, messageId)
}
