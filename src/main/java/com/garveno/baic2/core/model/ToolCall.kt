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
) {
    /** The Java form of the defaults: a set bit of [mask] (8, 16, 32) takes that default. */
    constructor(
        id: String,
        name: String,
        argumentsJson: String,
        signature: String?,
        status: ToolCallStatus?,
        result: String?,
        mask: Int,
        marker: Any?,
    ) : this(
        id,
        name,
        argumentsJson,
        if (mask and 8 != 0) null else signature,
        if (mask and 16 != 0) null else status,
        if (mask and 32 != 0) null else result,
    )
}
