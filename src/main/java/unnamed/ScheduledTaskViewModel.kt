package unnamed

import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import com.garveno.baic2.core.model.ScheduledTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What a scheduled-task action (ScheduledTaskRunnable) needs of its view model: the alarms. */
abstract class ScheduledTaskOwner(
    @JvmField val scheduler: TaskAlarmScheduler,
) : ViewModelInstance()

/**
 * The Tasks zone's scheduled tasks: the list, save (a new or edited task, then its alarm), run now
 * and delete, each through the first commit's action bodies.
 */
class ScheduledTaskViewModel(
    @JvmField val taskDao: ScheduledTaskRepository,
    scheduler: TaskAlarmScheduler,
) : ScheduledTaskOwner(scheduler) {
    private val tasksFlow = MutableStateFlow<List<ScheduledTask>>(emptyList())

    val tasks: StateFlow<List<ScheduledTask>> get() = tasksFlow

    init {
        // Read again on each change of the table, so a run's result (ScheduledTaskRunner) shows and a
        // switch or an edit of the row keeps it.
        val room: RoomDatabase = taskDao.database
        viewModelScope.launch { room.invalidationTracker.createFlow("scheduled_tasks").collect { reload() } }
    }

    suspend fun reload() {
        tasksFlow.value = taskDao.getAllTasks()
    }

    /** Stores [task] (id 0: a new one) and sets its alarm; [onSaved] runs after. */
    fun save(task: ScheduledTask, onSaved: () -> Unit = {}) {
        viewModelScope.launch {
            ModelRefreshCoroutine(this@ScheduledTaskViewModel, task, onSaved, 4).invoke(null)
        }
    }

    /** "Run now": ScheduledRunService runs the task at once. */
    fun runNow(task: ScheduledTask) {
        ScheduledTaskRunnable(this, task, 0.toByte()).run()
    }

    fun delete(task: ScheduledTask) {
        ScheduledTaskRunnable(this, task, 1.toByte()).run()
    }
}
