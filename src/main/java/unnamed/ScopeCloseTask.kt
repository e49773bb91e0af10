/*
 * Variant 0 waits for its pending task and returns Unit. Variant 1, whose arity is not stored,
 * closes the scope passed as the first argument inside that scope's own context; the second
 * argument is unused.
 */
package unnamed

import kotlinx.coroutines.withContext

class ScopeCloseTask private constructor(
    private val variant: Int,
    private val receiver: Any?,
) {
    constructor(task: PendingTask) : this(0, task)

    constructor(arity: Int) : this(1, null)

    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> {
                (receiver as PendingTask).await()
                Unit
            }
            else -> {
                val resultBox = first as ClosableScope
                // Closing twice throws IllegalStateException.
                check(!resultBox.closed.get()) { "This scope has already been closed." }
                withContext(resultBox.context) { resultBox.close() }
            }
        }
    }
}
