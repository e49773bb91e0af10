/*
 * Runs one scheduled task inside a foreground service and then shuts the service down. The task is
 * looked up and run, its run record and next trigger time are saved, it is rescheduled, and the
 * outcome is posted as a notification.
 */
package unnamed

import android.app.NotificationManager
import com.garveno.baic2.R
import com.garveno.baic2.core.model.nextScheduledTrigger
import com.garveno.baic2.tools.scheduling.ScheduledRunService
import kotlin.coroutines.cancellation.CancellationException

class ScheduledTaskRunner(
    val service: ScheduledRunService,
    val taskId: Long,
) {

    suspend operator fun invoke() {
        val task = service.repository.findTask(taskId)
        // A task that no longer exists just stops the service, with no notification or reschedule.
        if (task == null) {
            service.stopSelf()
            return
        }
        // Any failure of the run is turned into a failed result
        val result = runCatching { service.runner.run(task) }.getOrElse { e ->
            if (e is CancellationException) throw e
            // Cancellation is rethrown so the coroutine can stop. Any other error becomes a failed
            // result whose message is the exception message, or the class name when there is none.
            RunResult(task.conversationId ?: 0L, e.message ?: e.javaClass.simpleName, false)
        }
        val now = System.currentTimeMillis()
        // With no next trigger, 0 is stored and passed to the scheduler.
        val nextRun = nextScheduledTrigger(task.timeOfDay, task.daysOfWeek, now) ?: 0L
        val repository = service.repository
        val id = task.id
        // A conversation id of zero or less, including the 0 used for failures without a
        // conversation, is saved as null.
        val conversationId = if (result.conversationId <= 0L) null else result.conversationId
        wi5.e(
            ScheduledTaskRunUpdate(conversationId, now, nextRun, result.message, id),
            repository.database.scheduledTaskDao().database,
            false,
            true,
        )
        service.scheduler.schedule(task.copy(nextRunAt = nextRun))
        val text = service.getString(
            if (result.success) R.string.scheduled_done else R.string.scheduled_failed,
            task.name,
        )
        val notification = service.buildNotification(text, result.message, false)
        val manager = service.getSystemService("notification") as NotificationManager
        manager.notify(45, notification)
        service.stopForeground(1)
        service.stopSelf()
    }
}
