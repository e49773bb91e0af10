/*
 * Passes a positive threshold to the source's update along with its current state. A zero
 * threshold may start an update coroutine toward target in the source's own scope. A negative
 * threshold does neither.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FadeTransitionAction(
    private val threshold: Float,
    private val source: SourceState,
    private val target: TargetState,
) {
    suspend fun run(scope: CoroutineScope) {
        if (threshold > 0f) {
            source.update(threshold, source.state.value)
        }
        if (threshold == 0f) {
            val sink = source.target
            if (sink != null) {
                // Both values are compared, so the coroutine is skipped only when current and
                // state already equal target.
                val needUpdate = source.current.value != target || source.state.value != target
                if (needUpdate) {
                    runIn(source.scope, UpdateValueCoroutine(source, target, sink, null, 1))
                }
            }
        }
    }
}
