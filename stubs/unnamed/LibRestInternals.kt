// Stand-ins: internals of kotlin, kotlinx.coroutines and the other libraries of section
// lib-kotlin-rest (left-out-by-issue.md, files M..Z) that the real libraries keep private, under the
// R8 or readable names that the first commit's renamed copies of those libraries use. The app never
// drives these copies (it runs the real libraries); each class here has exactly the members those
// copies use, so that they compile. None is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

// --- holders and markers (MappedRunnable, PlaceholderSubtype, RecordBinder, Request*, Track*) ----

interface Target

/** The target MappedRunnable updates with 9 or 0. */
interface StateUpdater : Target {
    fun update(value: Int)
}

open class PlaceholderBase

interface Binder2

/** A measure result kept across lookahead passes (RecordBinder, LookaheadLayoutNode). */
class ResultHolder {
    @JvmField var result: Any? = null
}

class HandlerRequest

class RawRequest

class TransformedRequest

class Track

class TrackContext

class TrackConfig

class ea5

class k21

class StreamSource

class StreamBuffer

// --- switch maps (ScrollDirectionSwitchMap, SwitchMapHolder) -------------------------------------

enum class ScrollDirection { FORWARD, BACKWARD }

enum class ScrollEdge { START, END, NONE }

enum class StateKind { IDLE, ACTIVE, DONE }

// --- kotlinx.coroutines symbols (SemaphoreConstants, SentinelValues) -------------------------------

/** kotlinx.coroutines' Symbol: a named marker (kind 4 selects its toString body). */
class NamedMarker(@JvmField val name: String, @JvmField val kind: Byte) {
    override fun toString() = "<$name>"
}

/** kotlinx.coroutines' systemProp(name, default), with R8's default mask. */
object SystemProps {
    @JvmStatic fun intProperty(default: Int, name: String, mask: Int): Int =
        System.getProperty(name)?.toIntOrNull() ?: default
}

/** kotlinx.coroutines' StateFlowImpl, as MutableStateFlow(value) makes it. */
class ValueStateFlow(@JvmField val value: Any?)

/** kotlinx.coroutines' NULL symbol of a state flow. */
object NullSentinel {
    @JvmField val INSTANCE = NamedMarker("NULL", 4)
}

/** Compose's SlotReader: parent, current group end and the group moves. */
abstract class SlotCursor {
    @JvmField var parent: Int = 0
    @JvmField var currentGroupEnd: Int = 0
    abstract fun skipToGroupEnd(): Int
    abstract fun isNode(index: Int): Boolean
    abstract fun endGroup()
}

// --- transformers (TimedTransformer) -----------------------------------------------------------------

class FlowInput

open class TransformResult

class TimedResult(@JvmField val upstream: TransformResult, @JvmField val timeoutMillis: Long) : TransformResult()

interface TransformerBase {
    fun transform(request: FlowInput): TransformResult
}

interface Transformer : TransformerBase

// --- continuation owners: the suspend functions whose state machines the first commit keeps -------

abstract class ContinuationLink(completion: ContinuationBase?) : ContinuationBase(completion)

class ScheduleState

class DecoderState

class SharedSlot

class SlotCounter

class PendingWork

class FlowStage

class TimerRef

abstract class SuspendEngine {
    abstract fun perform(first: Any?, second: Any?, start: Float, end: Float, continuation: Any?): Any?

    companion object {
        @JvmStatic fun run(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, time: Long, continuation: Any?): Any? =
            throw AbstractMethodError("SuspendEngine.run")
    }
}

object SessionRunner {
    @JvmStatic fun run(a: Any?, b: Any?, c: Any?, flags: Int, continuation: Any?): Any? =
        throw AbstractMethodError("SessionRunner.run")
}

interface SuspendOwner {
    fun continueWith(value: Any?, continuation: Any?): Any?
}

interface SuspendRunner {
    fun run(value: Any?, continuation: Any?): Any?

    /** The overload ContinuationWrapper2 resumes. */
    fun run(first: Any?, second: Any?, continuation: Continuation2): Any?
}

interface SuspendingSource {
    fun load(value: Any?, continuation: Any?): Any?
}

/** kotlin's COROUTINE_SUSPENDED under R8's name and the readable one. */
object ce0 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object CoroutineState {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

// --- suspend helpers of the Kotlin copies (PollingCollector, ScopedRunner, ScopeCloseTask, StepRunner)

interface NotificationSource {
    fun next(): Any?
}

interface PendingTask {
    suspend fun await(): Any?
}

/** A scope that closes once, in its own context (ScopeCloseTask). */
abstract class ClosableScope(@JvmField val context: CoroutineContext) {
    @JvmField val closed = AtomicBoolean(false)
    abstract fun close(): Any?
}

enum class StepKind { SHIFT, ANALYZE, EVER }

class StepContext

interface StepHandler {
    suspend fun analyze(context: StepContext, index: Int)
    suspend fun setHistory(context: StepContext, index: Int)
}

// --- kotlin's platform checks (ThrowableUtil) ---------------------------------------------------------

/** kotlin's platform implementations: the Android SDK level, and Throwable.addSuppressed. */
object PlatformVersion {
    @JvmField val sdkLevel: Int? = android.os.Build.VERSION.SDK_INT
}

object SuppressedReflection {
    @JvmField val addSuppressed: java.lang.reflect.Method? =
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
}

// --- androidx.sqlite (TransactionalDatabase) --------------------------------------------------------

/** The lazy reflective lookups of FrameworkSQLiteDatabase: 15 = getThreadSession, 16 = the session's beginTransaction. */
class ValueInitializer(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = runCatching {
        val threadSession = android.database.sqlite.SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
        if (kind.toInt() == 15) threadSession else threadSession.returnType.getDeclaredMethod(
            "beginTransaction", Int::class.java, android.database.sqlite.SQLiteTransactionListener::class.java,
            Int::class.java, android.os.CancellationSignal::class.java,
        )
    }.getOrNull()
}

/** androidx.sqlite's SupportSQLiteStatement under R8's name, as a marker (SqliteStatementWrapper). */
interface lg3
