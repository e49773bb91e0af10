package unnamed

import android.content.Context

/**
 * The scheduled tasks' side of the application start (Baic2Application.workScheduler; ServiceFactory
 * case 31 names it ScheduleManager): the context and the scheduled-task repository whose alarms it
 * keeps.
 */
class WorkScheduler(
    val context: Context,
    val repository: ScheduledTaskRepository,
)
