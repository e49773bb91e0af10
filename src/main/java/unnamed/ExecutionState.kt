package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a task run is in progress (one at a time). */
class ExecutionState {
    private val running = AtomicBoolean(false)

    fun tryStart(): Boolean = running.compareAndSet(false, true)

    fun finish() = running.set(false)

    fun isRunning(): Boolean = running.get()
}
