package com.garveno.baic2.core.model

/** What a tool call gives back to the model. */
sealed class ToolResult {
    data class Success(val text: String) : ToolResult() {
        /** The text under the name SkillTool reads. */
        val output: String get() = text
    }

    data class Failure(val message: String, val retryable: Boolean = false) : ToolResult() {
        /** The Java form of the default: bit 2 of [mask] takes retryable = false. */
        constructor(message: String, retryable: Boolean, mask: Int, marker: Any?) : this(message, mask and 2 == 0 && retryable)

        val reason: String get() = message
    }

    /** The call was refused (a skill's step that was denied). */
    data class Denied(val reason: String) : ToolResult()
}
