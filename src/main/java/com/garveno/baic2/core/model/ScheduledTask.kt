package com.garveno.baic2.core.model

/**
 * A scheduled task: a `scheduled_tasks` row, its days (1 = Monday .. 7) decoded from the
 * comma-separated daysOfWeekJson column.
 */
data class ScheduledTask(
    val id: Long = 0,
    val name: String,
    val prompt: String,
    val mode: AppMode,
    val agentId: Long?,
    val timeOfDay: String,
    val daysOfWeek: Set<Int>,
    val enabled: Boolean,
    val conversationId: Long?,
    val lastRunAt: Long,
    val nextRunAt: Long,
    val lastResult: String?,
    val createdAt: Long,
)
