/*
 * Serializable record of held content plus an optional reason, which is null when absent from the
 * input.
 */
package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MemoryBackupHold(
    val content: String,
    val reason: String? = null
)
