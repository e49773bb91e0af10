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
) {
    /** As SuspendBlock case 0 makes it from the wizard's state, whose temperature is a Float. */
    constructor(
        id: Long, name: String, provider: ProviderId, baseUrl: String, model: String, temperature: Float, maxTokens: Int?,
        reasoning: Boolean, systemPrompt: String, isDefault: Boolean,
    ) : this(id, name, provider, baseUrl, model, temperature.toDouble(), maxTokens, reasoning, systemPrompt, isDefault)
}
