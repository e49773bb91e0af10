package com.garveno.baic2.core.model

/** One message of a conversation (the messages table, through EntityMapper). */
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
    val usageInput: Int? = null,
    val usageOutput: Int? = null,
)
