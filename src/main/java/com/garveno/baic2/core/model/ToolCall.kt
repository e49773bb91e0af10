package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/** A tool call of an assistant message, stored as JSON in messages.toolCallsJson. */
@Serializable
data class ToolCall(
    val id: String,
    val name: String,
    val argumentsJson: String,
    val signature: String? = null,
    val status: ToolCallStatus? = null,
    val result: String? = null,
)
