package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * 协程任务基类
 */
internal abstract class SuspendableTask(
    val source: TaskSource,
    val callback: (Any?, Any?) -> Any?,
    var settings: TaskSettings,
) {

    // 执行 invoke 期间为 true
    var firstState = false

    val nextTransitions = PendingTransitions(13)

    suspend fun invoke(
        function: suspend CoroutineScope.() -> Unit,
    ) {
        // firstState turns false only after coroutineScope completes, which waits for every child
        // coroutine started by function.
        firstState = true
        try {
            coroutineScope { function() }
        } finally {
            firstState = false
        }
    }

    companion object {
        @JvmStatic
        fun consumeAll(batch: EventBatch) {
            val events = batch.events
            val size = events.size
            // The size is read once and events are consumed in index order.
            for (index in 0 until size) {
                events[index].consume()
            }
        }
    }
}
