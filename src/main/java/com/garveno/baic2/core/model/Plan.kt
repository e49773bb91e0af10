package com.garveno.baic2.core.model

/** A conversation's plan: its `plans` row with the steps decoded. */
data class Plan(
    val conversationId: Long,
    val steps: List<PlanStep>,
    val updatedAt: Long,
) {
    /** The plan as the system prompt carries it: one line a step, with its status. */
    fun render(): String = steps.joinToString("\n") { "- [" + it.status.name + "] " + it.title }
}
