@file:JvmName("ScheduledTaskTrigger")

package com.garveno.baic2.core.model

/** [ScheduledTaskKt.nextScheduledTrigger] under the top-level name its Kotlin callers import. */
fun nextScheduledTrigger(time: String, daysOfWeek: Set<Int>, afterMs: Long): Long? =
    ScheduledTaskKt.nextScheduledTrigger(time, daysOfWeek, afterMs)
