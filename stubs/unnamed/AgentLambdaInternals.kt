// Stand-ins for R8-merged library internals that the app never drives.
//
// The merged lambda classes of the agent files (SuspendBlock, AgentSyncTask, ActionLambda, ...)
// hold, besides the app's own cases (save an agent, the wizard's pages, the run screen's buttons),
// bodies of DataStore, Room, Compose and kotlinx lambdas written against those libraries' private
// state (DataStore's state holder and coordinator, Room's table tracker and transactor, Compose's
// focus invalidation, content capture and cursor blink, channel consumers). The real libraries run
// their own copies; the app never creates these cases. Each declaration here has exactly the
// members those cases use, so that the app's cases compile; none is a working copy.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import kotlin.coroutines.CoroutineContext

// --- DataStore: DataStoreImpl (DataStoreImplInternals; PreferenceStore in SuspendBlock case 5) and its states -----

abstract class DataStoreImplInternals {
    abstract val i: Cell

    /** The store's scope (ModelRefreshCoroutine case 2: its context) and its update source. */
    abstract val b: ScopeHolder
    abstract val g: UpdateSource

    interface ScopeHolder {
        fun o(): CoroutineContext
    }

    interface UpdateSource {
        val e: Any?
    }

    abstract fun i(locked: Boolean): Current

    abstract fun d(): Versioned

    abstract suspend fun j(value: Any?, broadcast: Boolean): Int

    interface Cell {
        val value: Reader
    }

    interface Reader {
        suspend fun a(block: kg0): Any?
    }

    interface Versioned {
        suspend fun a(): Int
    }

    interface Current {
        val b: Any?
        val c: Int
    }
}

class kg0(@JvmField val first: Any?, @JvmField val second: Any?)

class ge0 : RuntimeException()

/** A merged lambda of four captures (DataStore's transform call, ActionDispatcher case 7). */
class n(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte)

val PreferenceStore.stateHolder: StoreStates get() = throw UnsupportedOperationException("DataStore internal")

fun PreferenceStore.coordinator(): StoreLock = throw UnsupportedOperationException("DataStore internal")

fun PreferenceStore.readAndInit(completion: Continuation): Any? = throw UnsupportedOperationException("DataStore internal")

interface StoreStates {
    fun current(): Any?
}

interface StoreLock {
    fun withLock(block: Any?, completion: Continuation): Any?
}

interface UpdateMessage {
    val transform: Any?
    val callerContext: Any?
    val lastState: Any?
}

class StateData

class StateUninitialized

class StateUnknown

class StateReadFailed(@JvmField val error: Throwable)

class StateClosed(@JvmField val error: Throwable)

// --- Compose: frame clock, flows into a target, cursor blink, interaction animation ------------

interface UpdateTarget

class CollectorBlock(@JvmField val target: UpdateTarget?, @JvmField val kind: Int)

class TickBlock(@JvmField val kind: Int)

class FrameAdapter(@JvmField val block: Any?, @JvmField val kind: Int)

interface SharedValueFlow {
    companion object {
        fun collect(flow: SharedValueFlow, collector: Any?, completion: Continuation): Any? =
            throw UnsupportedOperationException("Compose internal")
    }
}

object FrameClocks {
    @JvmStatic fun of(context: CoroutineContext): FrameClock = throw UnsupportedOperationException("Compose internal")

    interface FrameClock {
        fun awaitFrame(completion: Continuation, block: FrameAdapter): Any?
    }
}

fun FlowSource.flow(): Any? = this

interface CursorBlink {
    val alpha: Alpha
    val blinking: Boolean

    interface Alpha {
        fun update(value: Float)
    }
}

interface Worker {
    fun cancel(cause: Any?)

    fun join(completion: Continuation): Any?
}

interface InteractionEvent

interface InteractionAnimator {
    val events: EventChannel
    val density: Density
    val target: Any?
    var job: Any?

    fun animate(target: Any?, event: InteractionEvent, radius: Float, width: Float, completion: Continuation): Any?

    interface Density {
        fun toPx(dp: Float): Float
    }
}

// --- kotlinx: flows and channels ----------------------------------------------------------------

interface EventFlow {
    fun collect(collector: Any?, completion: Continuation): Any?
}

/** A merged collector lambda: a sink (SuspendBlock case 6) or a run's handler (RunPipelineCoroutine). */
class EventCollector(@JvmField val captures: List<Any?>, @JvmField val kind: Int) {
    constructor(sink: EventSink?, kind: Int) : this(listOf(sink), kind)

    constructor(job: JobRef<*>, scope: TaskScope, owner: NoteSaveContinuation, collector: ErrorLog, kind: Int) :
        this(listOf(job, scope, owner, collector), kind)
}

/**
 * kotlinx's ChannelFlowTransformLatest under the name RunPipelineCoroutine gives it (a name the
 * first commit also gives a memory file, which holds no class): its transform ([handler]) and its
 * upstream flow ([events]).
 */
abstract class NoteSaveContinuation {
    abstract val events: EventSource

    abstract suspend fun handler(collector: ErrorLog, value: Any?)

    interface EventSource {
        suspend fun collectWith(collector: EventCollector)
    }
}

interface EventChannel {
    fun receive(completion: Continuation): Any?
}

interface ChannelHandler : BiAction

interface ChannelConsumer {
    val counter: Any?
    val scope: Any?
    val handler: Any?
    val channel: Any?
}

val CountHolder.count: Any? get() = java.util.concurrent.atomic.AtomicInteger(get())

fun PendingAction.execute(completion: Continuation): Any? {
    run()
    return kotlin.Unit
}

// --- Room: the invalidation tracker's sync transaction ------------------------------------------

interface TableTracker

interface SqlTransactor {
    fun isInTransaction(completion: Continuation): Any?

    fun withTransaction(mode: TransactionMode, block: Any?, completion: Continuation): Any?
}

enum class TransactionMode { DEFERRED, IMMEDIATE, EXCLUSIVE }

class TrackerBlock(@JvmField val tracker: TableTracker?, @JvmField val completion: Any?, @JvmField val kind: Int)

class EmptyResult private constructor() {
    companion object {
        @JvmField val INSTANCE: Set<Any?> = emptySet()
    }
}

/** kotlinx's withContext under its R8 name (DataStore's transform, AgentSyncTask kind 2). */
suspend fun Coroutines.f(context: CoroutineContext, block: Any?): Any? = throw UnsupportedOperationException("DataStore internal")

// --- Compose ui: focus invalidation (ActionLambda kinds 12, 13) ---------------------------------

class NodeSet {
    @JvmField var elements: Array<Any?> = arrayOf()
    @JvmField var metadata: LongArray = LongArray(0)

    fun contains(element: Any?): Boolean = element in elements

    fun remove(element: Any?): Boolean = false

    fun clear() {}
}

enum class FocusStateKind { Active, ActiveParent, Captured, Inactive }

interface FocusEventNode {
    fun onFocusEvent(state: FocusStateKind)
}

open class ModifierNodeItem {
    @JvmField var parent: ModifierNodeItem? = null
    @JvmField var kindSet: Int = 0
    @JvmField var aggregateKindSet: Int = 0
    @JvmField var attached: Boolean = false
}

abstract class FocusTargetState : ModifierNodeItem() {
    @JvmField var node: ModifierNodeItem = this

    abstract fun invalidateFocus()

    abstract fun getFocusState(): FocusStateKind

    companion object {
        @JvmStatic fun stateOf(target: Any?): Any? = (target as FocusTargetState?)?.getFocusState()
    }
}

abstract class FocusOwnerState(@JvmField val root: FocusTargetState) {
    abstract fun getActiveTarget(): FocusTargetState?

    abstract fun resetFocus()
}

class FocusInvalidator(@JvmField val owner: FocusOwnerState) {
    @JvmField val targets = NodeSet()
    @JvmField val eventNodes = NodeSet()
    @JvmField var scheduled: Boolean = false
}

class FocusNodeHolder(@JvmField val focusTarget: Any?)

object InternalErrors {
    @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

// --- Compose ui: content capture (ActionLambda kind 4), lazy values, lifecycle tasks -------------

class ContentCaptureHelper(@JvmField val session: android.view.contentcapture.ContentCaptureSession, @JvmField val view: android.view.View)

interface LazyValueHost {
    fun compute(): Any?
}

interface LifecycleTask {
    fun run()
}

// --- a streamed connection's shutdown (ActionLambda's last kind) --------------------------------

interface CoroutineScopeHandle

interface ConnectionChannel {
    fun close()
}

interface StreamReader : java.io.Closeable

class TransportStreams(@JvmField val channel: Any?, @JvmField val reader: Any?)

abstract class ConnectionSession {
    @JvmField var coroutineScope: CoroutineScopeHandle? = null
    @JvmField var connectionManager: TransportStreams? = null

    abstract fun shutdownJobs()
}

object ScopeCancellation {
    @JvmStatic fun cancel(scope: CoroutineScopeHandle, cause: Any?) {}
}

// --- ModelRefreshCoroutine's library cases (1, 2, 5-8) --------------------------------------------

/** Compose's scroll or drag state that a mutation locks (case 1). */
interface ws3 {
    suspend fun c(priority: androidx.compose.foundation.MutatePriority)

    fun b(): Boolean
}

/** A merged lambda of two captures and a kind, under each R8 name that the cases build one with. */
open class MergedLambda(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? =
        throw UnsupportedOperationException("library internal")
}

class wr(a: Any?, b: Any?, kind: Int) : MergedLambda(a, b, kind)
class sg0(a: Any?, b: Any?, kind: Int) : MergedLambda(a, b, kind)
class m6(a: Any?, b: Any?, kind: Int) : MergedLambda(a, b, kind)
class z5(a: Any?, b: Any?, kind: Int) : MergedLambda(a, b, kind)
class he(count: Int, b: Any?, kind: Int) : MergedLambda(count, b, kind)
class no1(upstream: Any?, scope: Any?, @JvmField val c: Any?, kind: Int) : MergedLambda(upstream, scope, kind)
class av3(operations: Array<TableObserveOp>, tracker: Any?, @JvmField val transactor: Any?, @JvmField val c: Any?) : MergedLambda(operations, tracker, 0)

/** Compose's snapshotFlow-style launch of a block on a state (case 1's reset). */
fun gv3.e(state: Any?, block: Any?): Any? = throw UnsupportedOperationException("Compose internal")

/** DataStore's read states (case 2). */
class uf0(@JvmField val b: Any?)
class ix3
class dq2(@JvmField val b: Throwable)
class wv0
class c82

/** kotlinx flow operators under their R8 names (case 2): each is a flow that collects with [a]. */
open class StoreFlowStage(@JvmField val upstream: Any?, @JvmField val arg: Any?) : hx0 {
    override suspend fun a(collector: Any?): Any? = throw UnsupportedOperationException("kotlinx internal")
}

class rx0(upstream: Any?, arg: Any?) : StoreFlowStage(upstream, arg)
class yn(upstream: Any?, arg: Any?, kind: Int) : StoreFlowStage(upstream, arg)
class ng0(upstream: Any?, kind: Int) : StoreFlowStage(upstream, kind)
class px0(upstream: Any?, arg: Any?) : StoreFlowStage(upstream, arg)

/** kotlinx's AbortFlowException holder: the collector that owns the abort. */
open class ro3(@JvmField val e: Throwable)

/** kotlinx: a producer scope and a collector over a flow (hx0, ConversationFlowAdapters.kt; case 5). */

interface zn2

class kx0(@JvmField val scope: Any?, @JvmField val kind: Int)

/** kotlinx's Job with join as [O] (case 6). */
interface JoinableJob {
    suspend fun O()
}

/** A block with its before and after callbacks (case 7). */
interface bl3 {
    val v: Callback?
    val w: Callback?

    interface Callback {
        fun i()
    }
}

interface vk3 {
    suspend fun a(target: bl3)
}

/** Room's transactor and invalidation tracker (case 8). */
interface RoomTransactor {
    suspend fun c(): Boolean

    suspend fun a(mode: androidx.room.Transactor.SQLiteTransactionType, block: av3)
}

/** Room's ObservedTableStates.ObserveOp (internal there). */
enum class TableObserveOp { NO_OP, ADD, REMOVE }

interface InvalidationTrackerInternals {
    val h: TableStates

    class TableStates(
        @JvmField val a: java.util.concurrent.locks.ReentrantLock,
        @JvmField val b: LongArray,
        @JvmField val c: BooleanArray,
        @JvmField var d: Boolean,
        @JvmField val e: java.util.concurrent.locks.ReentrantLock,
        @JvmField var f: Boolean,
    )
}
