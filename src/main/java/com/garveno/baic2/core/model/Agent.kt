package com.garveno.baic2.core.model

/** An agent: an `agents` row without its stored key. */
data class Agent(
    val id: Long = 0,
    val name: String,
    val provider: ProviderId,
    val baseUrl: String,
    val model: String,
    val temperature: Double,
    val maxTokens: Int?,
    val reasoning: Boolean,
    val systemPrompt: String,
    val isDefault: Boolean,
)
