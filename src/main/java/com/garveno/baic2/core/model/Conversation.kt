package com.garveno.baic2.core.model

/** A conversation: a `conversations` row with its mode decoded. */
data class Conversation(
    val id: Long = 0,
    val title: String,
    val agentId: Long?,
    val mode: AppMode,
    val createdAt: Long,
    val updatedAt: Long,
)
