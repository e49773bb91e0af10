package com.garveno.baic2.core.model

/** A recorded run of an agent (a `runs` row): its conversation and mode, state, times and what it used. */
data class Run(
    val id: Long,
    val conversationId: Long,
    val mode: AppMode,
    val state: RunState,
    val startedAt: Long,
    val updatedAt: Long,
    val roundsUsed: Int,
    val toolCallsUsed: Int,
)
