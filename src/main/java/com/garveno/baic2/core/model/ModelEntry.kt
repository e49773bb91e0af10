package com.garveno.baic2.core.model

/** One model of a provider's list, with the tuning the wizard takes over when it is picked. */
data class ModelEntry(
    val id: String,
    val temperature: Double = 0.7,
    val maxTokens: Int? = null,
    val supportsReasoning: Boolean = false,
)
