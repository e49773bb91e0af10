package com.garveno.baic2.core.model

/** What a provider's stream reports while a reply comes in. */
sealed class StreamEvent {
    data class TextDelta(val text: String) : StreamEvent()

    data class ThinkingDelta(val text: String) : StreamEvent()

    /** The signature that closes a thinking block (Anthropic, Gemini). */
    data class ThinkingSignature(val signature: String) : StreamEvent()

    /** One finished tool call, as a provider that reports them one by one sends it. */
    data class ToolCall(val callId: String, val name: String, val argumentsJson: String) : StreamEvent()

    /** All tool calls of the reply, after its text. */
    data class ToolCallsDone(val calls: List<com.garveno.baic2.core.model.ToolCall>) : StreamEvent()

    data class Usage(val inputTokens: Long?, val outputTokens: Long?) : StreamEvent()

    data class Failed(val error: ProviderError) : StreamEvent()

    /** The reply ended normally. */
    data object Done : StreamEvent()

    companion object {
        /** Another name of [Done]. */
        @JvmField val Finished: StreamEvent = Done
    }
}
