/*
 * Returns the result of awaiting block, whichever mode is given.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedRunner(
    private val block: PendingTask,
    private val mode: Byte,
) {
    suspend fun run(scope: CoroutineScope): Any? = when (mode.toInt()) {
        0 -> block.await()
        1 -> block.await()
        else -> block.await()
    }
}
