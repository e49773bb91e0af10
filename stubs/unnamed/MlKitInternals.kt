// Stand-ins (stubs/): ML Kit's private internals under the R8 names of the first commit's renamed copies
// (TransactionCallable, ...): the task a detector runs with its processor, and the profiling sections
// it runs in. ML Kit keeps these private, so each holds only what the copies call. The app's OCR runs
// through MlKitAdapters.kt: nothing drives these.
@file:Suppress("unused")

package unnamed

import com.google.mlkit.common.MlKitException

/** What a detector's processor is given. */
interface TaskInput

/** What a detector's processor gives back. */
interface TaskResult

/** MlKitException as a detection task throws it. */
class TaskException(message: String, code: Int) : MlKitException(message, code)

/** A detector's processor: runs the detection on one input. */
interface TaskProcessor {
    @Throws(TaskException::class)
    fun process(input: TaskInput): TaskResult
}

/** A detector: its processor. */
open class DetectorBase(@JvmField val processor: TaskProcessor)

open class DetectorTask(processor: TaskProcessor) : DetectorBase(processor)

/** A named profiling section of a detection, and the sections by name. */
open class ProfileSection(@JvmField val name: String) {
    open fun start() {}

    open fun close() {}

    companion object {
        @JvmField val SECTIONS = HashMap<String, ProfileSection>()
    }
}

/** The section used while profiling is off. */
object DefaultSections {
    @JvmField val NONE = ProfileSection("")
}

/** Profiling's one-time set-up (nothing to set up here). */
object Profiling {
    @JvmStatic fun ensureInitialized() {}
}

/** The profiling mode (0: off). */
object ProfilingConfig {
    @JvmField val MODE = 0
}
