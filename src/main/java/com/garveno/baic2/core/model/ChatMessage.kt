package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/** One message of a conversation: a `messages` row with its JSON columns decoded. */
@Serializable
data class ChatMessage(
    val id: Long = 0,
    val conversationId: Long,
    val role: ChatRole,
    val content: String,
    val thinking: String? = null,
    val thinkingSignature: String? = null,
    val thinkingMs: Long? = null,
    val toolCalls: List<ToolCall> = emptyList(),
    val attachments: List<Attachment> = emptyList(),
    val toolCallId: String? = null,
    val toolName: String? = null,
    val model: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val starred: Boolean = false,
    val usageInput: Long? = null,
    val usageOutput: Long? = null,
)
