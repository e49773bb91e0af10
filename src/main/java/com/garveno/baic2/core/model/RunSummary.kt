package com.garveno.baic2.core.model

/** A run of the agent loop as the Tasks zone lists it: a `runs` row with its mode and state decoded. */
data class RunSummary(
    val id: Long,
    val conversationId: Long,
    val mode: AppMode,
    val state: RunState,
    val startedAt: Long,
    val updatedAt: Long,
    val roundsUsed: Int,
    val toolCallsUsed: Int,
)
