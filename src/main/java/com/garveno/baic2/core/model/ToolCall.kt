package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/** A tool call of an assistant message: what the model asked for and, once run, how it went. */
@Serializable
data class ToolCall(
    val id: String,
    val name: String,
    val argumentsJson: String,
    val status: ToolCallStatus = ToolCallStatus.PENDING,
    val result: String? = null,
    val signature: String? = null,
) {
    /** The Java form of the defaults: a set bit of [mask] (8, 16, 32) takes that default. */
    constructor(
        id: String,
        name: String,
        argumentsJson: String,
        status: ToolCallStatus?,
        result: String?,
        signature: String?,
        mask: Int,
        marker: Any?,
    ) : this(
        id,
        name,
        argumentsJson,
        if (mask and 8 != 0 || status == null) ToolCallStatus.PENDING else status,
        if (mask and 16 != 0) null else result,
        if (mask and 32 != 0) null else signature,
    )
}
