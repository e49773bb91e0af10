package com.garveno.baic2.tools.scheduling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The alarm of a scheduled task (TaskAlarmScheduler, extra "scheduledTaskId"): starts
 * ScheduledRunService, which runs the task and sets its next alarm.
 */
class ScheduledTaskAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(ScheduledRunService.EXTRA_TASK_ID, -1L)
        if (id < 0) return
        context.startForegroundService(
            Intent(context, ScheduledRunService::class.java)
                .setAction(ScheduledRunService.ACTION_RUN)
                .putExtra(ScheduledRunService.EXTRA_TASK_ID, id),
        )
    }
}
