package unnamed

import com.garveno.baic2.core.model.ScheduledTask

/** [TaskAlarmScheduler.scheduleTask] under the name its callers use (the Tasks screen's save, ScheduledTaskRunner). */
fun TaskAlarmScheduler.schedule(task: ScheduledTask) = scheduleTask(task)
