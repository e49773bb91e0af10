/*
 * Serializable record of user and context text, each defaulting to empty so decoding tolerates
 * missing fields.
 */
package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MemoryBackupCore(
    val user: String = "",
    val context: String = ""
)
