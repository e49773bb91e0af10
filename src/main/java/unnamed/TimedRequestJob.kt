/*
 * Runs a suspend block with a ScopedLog built from the target and the running coroutine's context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class TimedRequestJob(
    private val block: suspend (ScopedLog) -> Any?,
    private val target: LogSource,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val log = ScopedLog(target, scope.coroutineContext)
        block(log)
    }
}
