package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.ScheduledTask

class ScheduledTaskRepository(
    val database: Baic2Database,
    private val mapper: EntityMapper,
) {

    suspend fun getTaskById(id: Long): ScheduledTask? =
        database.scheduledTaskDao().getTaskById(id)
            ?.let(mapper::toScheduledTask)

    suspend fun getAllTasks(): List<ScheduledTask> =
        database.scheduledTaskDao().getAllTasks()
            .map(mapper::toScheduledTask)

    // New tasks (id 0) are inserted and the new id is returned; others are updated in place.
    suspend fun upsertTask(task: ScheduledTask): Long {
        // A createdAt of 0 counts as unset and gets the current time; any non-zero value is kept,
        // so updates keep the original timestamp.
        val stamped = task.copy(
            createdAt = task.createdAt
                .takeIf { it != 0L }
                ?: java.lang.System.currentTimeMillis(),
        )
        val record = ScheduledTaskRecord(
            stamped.id,
            stamped.name,
            stamped.prompt,
            stamped.mode.name,
            stamped.agentId,
            stamped.timeOfDay,
            stamped.daysOfWeek.sorted().joinToString(","),
            stamped.enabled,
            stamped.conversationId,
            stamped.lastRunAt,
            stamped.nextRunAt,
            stamped.lastResult,
            stamped.createdAt,
        )
        val dao = database.scheduledTaskDao()
        if (task.id == 0L) {
            return dao.insertTask(record)
        }
        dao.updateTask(record)
        // Updates return the caller's own id.
        return task.id
    }

    /**
     * The task with this id, as ScheduledTaskRunner looks it up; null when it was deleted. It is
     * found among all tasks: the read by id (DatabaseTaskExecutor opcode 7) looks up blanked column
     * names (README, "Hidden strings") and fails.
     */
    suspend fun findTask(id: Long): ScheduledTask? = getAllTasks().firstOrNull { it.id == id }

    /** [upsertTask] under the name the Tasks screen's save (ModelRefreshCoroutine case 4) calls. */
    suspend fun insert(task: ScheduledTask): Long = upsertTask(task)

    /** [findTask] under the name the Tasks screen's save reads the stored task back by. */
    suspend fun getById(id: Long): ScheduledTask? = findTask(id)

    /** Every task, as TaskAlarmScheduler reschedules them. */
    suspend fun listTasks(): List<ScheduledTask> = getAllTasks()

    suspend fun deleteTask(id: Long) {
        database.scheduledTaskDao().deleteTask(id)
    }
}
