/*
 * Wraps a flow collector and converts each database value into a model object with
 * ChatRepository's mapper before passing it on; kind chooses which conversion applies.
 */
package unnamed

import com.garveno.baic2.core.model.ConversationPreview

internal class ConversationMapper(
    private val delegate: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val context: ChatRepository,
    private val kind: Byte
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit {
        when (kind.toInt()) {
            // Kind 0 accepts a single nullable record and forwards null unchanged; a value of the
            // wrong type throws ClassCastException here and in every branch.
            0 -> delegate.emit((value as ConversationRecord?)?.let { (context.mapper).toConversation(it) })
            1 -> delegate.emit((value as List<*>).map { item ->
                            val row = item as PreviewRow
                            ConversationPreview(
                                conversation = (context.mapper).toConversation(row.conversation),
                                lastMessage = row.lastMessage
                            )
                        })
            // Kind 2 and every kind other than 0, 1 and 3 map the same way, record by record into
            // messages.
            2 -> delegate.emit((value as List<*>).map { e -> (context.mapper).toMessage(e as MessageRecord) })
            3 -> delegate.emit((value as List<*>).map { e -> (context.mapper).toMessageSnapshot(e as MessageSnapshotRecord) })
            else -> delegate.emit((value as List<*>).map { e ->
                val record = e as MessageRecord
                val mapper = context.mapper
                mapper.toMessage(record)
            })
        }
    }
}
