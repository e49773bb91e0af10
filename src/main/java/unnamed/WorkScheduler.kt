package unnamed

/**
 * The scheduled tasks' side of the application start (Baic2Application.workScheduler): the
 * component's binding 31 (named ScheduleManager there), which is the TaskAlarmScheduler over the
 * scheduled-task repository.
 */
interface WorkScheduler
