/*
 * Dispatches on a variant byte: 0 starts host.view.firstTask, and any other value runs
 * host.view.secondTask.
 */
package unnamed

class TaskRunnerJob(
    private val variant: Byte,
    private val host: TaskHost,
) {
    suspend operator fun invoke() {
        if (variant.toInt() == 0) invokeFirst() else invokeSecond()
    }

    suspend fun invokeFirst() {
        host.view.firstTask.start()
    }

    suspend fun invokeSecond() {
        host.view.secondTask.run()
    }
}
