package unnamed

import com.garveno.baic2.core.model.ToolCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs a batch of tool calls concurrently and collects results in the same
 * order as the input.
 */
class ToolCallBatch(
    val calls: ArrayList<ToolCall>,
    val tools: ToolRegistry,
    val session: SessionState,
) {
    suspend fun runAll(scope: CoroutineScope): List<ToolCallResult> {
        val deferreds = calls.map { call ->
            scope.async {
                ToolCallTask(tools, call, session).run()
            }
        }
        // Results are awaited in input order, so each lines up with its call; a failed task's
        // exception is rethrown here.
        return deferreds.map { it.await() }
    }
}
