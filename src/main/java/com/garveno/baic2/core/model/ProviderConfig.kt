package com.garveno.baic2.core.model

/** Where and how a provider is called: its kind, endpoint, key, model and tuning (from an agent). */
data class ProviderConfig(
    val provider: ProviderId,
    val baseUrl: String,
    val apiKey: String,
    val model: String,
    val temperature: Double = 0.7,
    val maxTokens: Int? = null,
    val reasoning: Boolean = false,
) {
    val endpoint: String get() = baseUrl
}
