package com.garveno.baic2.core.model

/** A conversation's plan: its `plans` row with the steps decoded. */
data class Plan(
    val conversationId: Long,
    val steps: List<PlanStep>,
    val updatedAt: Long,
)
