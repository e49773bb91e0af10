package unnamed

import com.garveno.baic2.core.model.ScheduledTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies of the Tasks screen's scheduled-task actions, [kind] choosing one. Case 11
 * (ScheduledTaskRunnable's second action, the task row's delete) cancels the task's alarm and
 * deletes it, then lists the tasks again.
 */
class RescheduleCoroutine(
    private val owner: Any?,
    private val first: Any?,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            11 -> {
                val viewModel = owner as ScheduledTaskViewModel
                val task = first as ScheduledTask
                viewModel.scheduler.cancelAlarm(task.id)
                viewModel.taskDao.deleteTask(task.id)
                viewModel.reload()
            }
            else -> throw IllegalStateException("RescheduleCoroutine kind $kind")
        }
    }
}
