package com.garveno.baic2.core.model

/** A `message_snapshots` row with its payload decoded: the messages a compaction replaced. */
data class MessageSnapshot(
    val id: Long,
    val conversationId: Long,
    val carrierId: Long,
    val keepFromMessageId: Long,
    val messages: List<ChatMessage>,
    val createdAt: Long,
)
