package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ScheduledTask
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Runs scheduled tasks with what they need: snapshots, tasks, runs, memory and the server client. */
class TaskRunner(
    val snapshotRepository: SnapshotRepository,
    val taskRepository: ScheduledTaskRepository,
    val runRepository: RunRepository,
    val memoryRepository: MemoryRepository,
    val serverClient: ServerClient,
) {
    /** The application's context, for the tools a run calls; ScheduledRunService sets it. */
    lateinit var context: Context

    /**
     * Runs [task] as the chat screen runs a message: its prompt goes to its agent (the default one
     * when it names none) in its conversation (a new one, titled with the task's name, on the first
     * run), in the task's mode, through ChatController's loop. Nobody is there to answer a
     * confirmation, so a tool that asks for one is refused. The result is the conversation and the
     * reply, or the run's error.
     */
    suspend fun run(task: ScheduledTask): RunResult {
        val services = ChatServices.of(context)
        val conversationId = task.conversationId?.takeIf { services.chat.getConversation(it) != null }
            ?: services.chat.createConversation(task.agentId, task.mode, task.name)
        val store = ViewModelStore()
        try {
            val controller = ViewModelProvider.create(store, viewModelFactory {
                initializer { services.newController(SavedStateHandle(mapOf("conversationId" to conversationId.toString()))) }
            })[ChatController::class]
            controller.mode = task.mode
            coroutineScope {
                val refusals = launch { controller.confirmationRequest.filterNotNull().collect { controller.confirmTool(false) } }
                controller.sendMessage(task.prompt)
                refusals.cancel()
            }
            val error = controller.error.value
            val reply = services.chat.getMessages(conversationId).lastOrNull { it.role == ChatRole.ASSISTANT && it.content.isNotBlank() }
            return when {
                error != null -> RunResult(conversationId, error.message, false)
                reply == null -> RunResult(conversationId, "", false)
                else -> RunResult(conversationId, reply.content, true)
            }
        } finally {
            store.clear()
        }
    }
}

/** What a scheduled run gives back: its conversation, the reply (or the error), and whether it worked. */
data class RunResult(
    val conversationId: Long,
    val message: String,
    val success: Boolean,
)
