/*
 * Keeps one AlarmManager alarm per scheduled task, which broadcasts the task id to
 * ScheduledTaskAlarmReceiver at its next trigger time. Each scheduling call first cancels the
 * alarm for that id, so rescheduling replaces an alarm rather than adding one. Disabled tasks, and
 * tasks with no next trigger, are left with no alarm. Cancel and set build the same PendingIntent
 * from the id, which is how they match.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.garveno.baic2.core.model.ScheduledTask
import com.garveno.baic2.core.model.nextScheduledTrigger
import com.garveno.baic2.tools.scheduling.ScheduledTaskAlarmReceiver

/** 向 [AlarmManager] 注册定时任务的下一次触发。 */
class TaskAlarmScheduler(
    val context: Context,
    val taskSource: ScheduledTaskRepository,
) : WorkScheduler {
    /** 取消某定时任务的现有闹钟。 */
    fun cancelAlarm(id: Long) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.cancel(createPendingIntent(id))
    }

    /** 触发时广播给 [ScheduledTaskAlarmReceiver]，并附带任务 id。 */
    fun createPendingIntent(id: Long): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            id.toInt() and 0x0FFFFFFF,
            Intent(context, ScheduledTaskAlarmReceiver::class.java)
                .putExtra("scheduledTaskId", id),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    /** 重新注册所有定时任务的闹钟。 */
    suspend fun scheduleAll() {
        // Tasks are handled one at a time in list order, each cancelled and then rescheduled.
        taskSource.listTasks().forEach { task -> scheduleTask(task) }
    }

    /** 为单个定时任务计算下次触发时间并注册闹钟。 */
    fun scheduleTask(task: ScheduledTask) {
        cancelAlarm(task.id)
        if (!task.enabled) return
        // A null trigger means there is no upcoming time, so the task keeps no alarm after the
        // cancel above.
        val triggerAt = nextScheduledTrigger(task.timeOfDay, task.daysOfWeek, System.currentTimeMillis()) ?: return
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // This intent opens the app's launch activity from the alarm-clock UI; if there is no
        // launch intent, an empty Intent is used.
        val showIntent = PendingIntent.getActivity(
            context,
            task.id.toInt() and 0x0FFFFFFF,
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ?: Intent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val info = AlarmManager.AlarmClockInfo(triggerAt, showIntent)

        // On Android 12 and later without exact-alarm permission, setAlarmClock can throw; the
        // catch falls back to the inexact setAndAllowWhileIdle at the same trigger time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            try {
                am.setAlarmClock(info, createPendingIntent(task.id))
            } catch (e: Throwable) {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, createPendingIntent(task.id))
            }
        } else {
            am.setAlarmClock(info, createPendingIntent(task.id))
        }
    }
}
