// Adapters for the agent files: the kotlinx and Compose names that the wizard, the agents list and
// the agent runs call under other shapes; each hands on to the real library.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kotlinx's MutableStateFlow with StateFlowImpl's updateState(expected, new), which its setValue
 * inlines as updateState(null, value): ActionCoroutine case 0 sets the wizard's state that way.
 */
class UpdatableStateFlow<T>(private val real: MutableStateFlow<T>) : MutableStateFlow<T> by real {
    @Suppress("UNCHECKED_CAST")
    fun updateState(expected: Any?, value: Any?): Boolean {
        if (expected == null) {
            real.value = value as T
            return true
        }
        return real.compareAndSet(expected as T, value as T)
    }
}

