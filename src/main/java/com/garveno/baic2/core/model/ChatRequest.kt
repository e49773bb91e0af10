package com.garveno.baic2.core.model

/** One turn sent to a provider: its settings, the system prompt, the conversation and the tools. */
data class ChatRequest(
    val config: ProviderConfig,
    val messages: List<ChatMessage>,
    val systemPrompt: String = "",
    val tools: List<ToolSpec> = emptyList(),
) {
    /** The sampling settings as a provider request names them. */
    data class Parameters(val temperature: Double?, val topP: Double?, val maxOutputTokens: Int?)

    val model: String get() = config.model

    val parameters: Parameters get() = Parameters(config.temperature, null, config.maxTokens)
}
