/*
 * Serializable record pairing an alias string with an entity string; decoding requires both
 * fields.
 */
package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MemoryBackupAlias(
    val alias: String,
    val entity: String
)
