// Stand-ins: R8-merged library internals that the app never drives. The merged lambda classes that
// hold the DAO query bodies (DatabaseTask, DatabaseTaskExecutor, ...) hold other cases too, bodies
// of Compose internals that the real libraries keep private (text-selection handles, the semantics
// of a handle, a draw scope mirrored for right-to-left, a callback run into a completion). Each
// class here has exactly the members those cases use, so that the files compile; no caller in the
// app builds these objects, so the cases that take them never run.
@file:Suppress("ClassName", "unused")

package unnamed

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection

// ---------- DatabaseTask kind 3: a selection handle drawn behind its anchor ----------

/** The draw-modifier scope that kind 3 receives. */
abstract class Scope2 {
    @JvmField
    var params: ScopeParams = ScopeParams(0L)

    abstract fun drawBehind(step: AnimationStep): Any?
}

/** The scope's size, a float pair packed in a long (width in the high bits). */
class ScopeParams(private val packed: Long) {
    fun packedSize(): Long = packed
}

/** The outline of a selection handle. */
class HandleShape(@JvmField val radius: Float)

object HandleShapes {
    @JvmStatic
    fun create(scope: Scope2, radius: Float): HandleShape = HandleShape(radius)
}

/** The colour lambda of a handle, capturing a packed colour. */
class os(@JvmField val color: Long, @JvmField val flags: Int)

/** The draw step of a handle: its radius, shape and colour. */
class AnimationStep(
    @JvmField val radius: Float,
    @JvmField val shape: HandleShape,
    @JvmField val painter: os,
    @JvmField val kind: Byte,
)

// ---------- DatabaseTask kind 6: a callback run into a completion ----------

/** A pending call: the callback to run and the completion that takes its outcome. */
class Invocation(
    @JvmField val callback: EventSink?,
    @JvmField val completion: Completion?,
)

interface Completion {
    fun complete(outcome: Any?)
}

// ---------- DatabaseTask kind 10: the semantics of a cursor handle ----------

/** A semantics receiver: kind 10 sets the handle's info on it. */
open class FrameEvent {
    private val values = HashMap<Any, Any?>()

    open operator fun set(key: PropertyKey, value: Any?) {
        values[key] = value
    }

    open operator fun set(key: AccessibilityKey, value: Any?) {
        values[key] = value
    }

    open fun put(key: PropertyKey, value: Any?) = set(key, value)
}

class PropertyKey(@JvmField val name: String)

object HandleKeys {
    @JvmField
    val info: PropertyKey = PropertyKey("SelectionHandleInfo")
}

enum class HandleAnchor { Middle }

enum class HandleType { Cursor }

class HandleInfo(
    @JvmField val type: HandleType,
    @JvmField val position: Long,
    @JvmField val anchor: HandleAnchor,
    @JvmField val visible: Boolean,
)

// ---------- DatabaseTaskExecutor opcode 1: a corner drawn, mirrored for right-to-left ----------

/** The draw scope that opcode 1 receives. Sizes and offsets are packed float pairs. */
interface DrawingScope {
    fun toPx(dp: Float): Float

    fun getSize(): Long

    fun getLayoutDirection(): LayoutDirection

    fun getCenter(): Long

    fun getDrawContext(): DrawContextState
}

/**
 * The draw scope's context: its size, canvas and transform. DatabaseTaskExecutor names it
 * DrawingContext, which in the first commit is another interface (density, layout direction and
 * size of a node), so that caller points here.
 */
abstract class DrawContextState {
    @JvmField
    var transform: Any? = null

    abstract fun getSize(): Long

    abstract fun getCanvas(): SaveableCanvas
}

interface SaveableCanvas {
    fun save()

    fun restore()
}

interface CanvasTransform {
    fun scale(scaleX: Float, scaleY: Float, pivot: Long)
}

object CornerDrawer {
    @JvmStatic
    fun draw(scope: DrawingScope, color: Long, size: Float, inset: Float) {
    }
}

object DrawingContexts {
    @JvmStatic
    fun restore(context: DrawContextState, previousSize: Long) {
        context.getCanvas().restore()
    }
}

// ---------- RoomQueryDispatcher: the other cases of the conversation-list lambda ----------

/** Kind 0: a modifier node that reads composition locals (the view it is attached to). */
interface ResourceHost {
    fun resolve(key: LocalKey): Any?
}

/**
 * A composition local's key. RoomQueryDispatcher names it ResourceKey, which in the first commit
 * is another class (the key of a colour-state-list cache), so that caller points here.
 */
class LocalKey(@JvmField val name: String) {
    /** A local with its default-value lambda (and the lambda's kind). */
    constructor(defaultValue: Any?) : this(defaultValue.toString())

    constructor(defaultValue: Any?, kind: Byte) : this(defaultValue)
}

object ResourceKeys {
    @JvmField
    val VIEW: LocalKey = LocalKey("LocalView")

    @JvmField
    val resources: LocalKey = LocalKey("LocalResources")

    @JvmField
    val context: LocalKey = LocalKey("LocalContext")
}

/** Kind 0: the value read for ResourceKeys.VIEW. */
class ResolvedView(@JvmField val view: View?)


/** Kind 4: a file offered for picking, with its display name. */
class FileInfo(@JvmField val name: String)

/** Kind 7: a lazy-list key, the prefix and the index. */
object StringKeys {
    @JvmStatic
    fun prefixed(index: Int?, prefix: String): String = prefix + index
}

/** Kind 12: the success state a nullable cast keeps. */
class Success

/** Kind 15: a value handed on unchanged. */
object ValueConverter {
    @JvmStatic
    fun convert(value: Any?): Any? = value
}

/** Kind 20: a file's canonical path. */
class NormalizedPath(@JvmField val path: String)

/** Kind 21: a receiver whose property kind 21 clears. */
interface PropertyReceiver {
    fun setProperty(value: Int)
}

object ReceiverProperties {
    @JvmStatic
    fun set(receiver: PropertyReceiver, value: Int) = receiver.setProperty(value)
}

/**
 * Kind 27: a value computed on demand. RoomQueryDispatcher names it Hash, which in the first
 * commit is the static hash helper (stubs/unnamed/Hash.java), so that caller points here.
 */
interface Computation {
    fun compute(): Any?
}

/** Kind 28: observers notified, under a lock, of each value. */
object Registry {
    @JvmField
    val LOCK: Any = Any()

    @JvmField
    val observers: MutableList<Any?> = ArrayList()

    /** Steps of an ML Kit encoder field's property map (see EncoderStandIns). */
    @JvmStatic
    fun withIndex(previous: Any?, tag: Int): Any = EncoderStandIns.tag(previous, tag)

    @JvmStatic
    fun register(properties: Any?): Any = EncoderStandIns.build(properties)

    /** The merged records of a nested snapshot's apply (none here). */
    @JvmStatic
    fun collectMerges(id: Long, snapshot: Any?, invalid: BitSetOwner): java.util.HashMap<Any?, Any?>? = null

    @JvmStatic
    fun checkOpen(snapshot: Any?) {}

    /** ML Kit's library versions (TypedCallable). */
    @JvmField
    val DEFAULT: ModelNameRegistry = ModelNameRegistry.instance
}

/** The job a RoomQueryDispatcher of kind 29 is built for. */

// ---------- TaskVisitor: the other cases of the agents/automations lambda ----------

/** Kind 0: a status whose code 2 means failed. */
class Status(@JvmField val code: Int)

/** Kinds 16 and 18: the semantics keys they set. */
object FrameKeys {
    @JvmField
    val firstMarker: PropertyKey = PropertyKey("First")

    @JvmField
    val secondMarker: PropertyKey = PropertyKey("Second")

    @JvmField
    val marker: PropertyKey = PropertyKey("Marker")

    /** The scroll node's axis ranges (SemanticsProperties.VerticalScrollAxisRange, HorizontalScrollAxisRange). */
    @JvmField val verticalRange = AccessibilityKey("VerticalScrollAxisRange")
    @JvmField val horizontalRange = AccessibilityKey("HorizontalScrollAxisRange")
}

class PropertyRef(@JvmField val name: String)

object FrameProperties {
    @JvmField
    val DESCRIPTORS: Array<PropertyRef> = emptyArray()
}

/** Kind 10: the two states an AnimatedContent transition goes between. */
interface StepBounds {
    fun getFirst(): Any?

    fun last(): Any?
}

interface StepRange : StepBounds

/** Kind 11; kotlin's KMappedMarker (a read-only collection or iterator). */
interface Marker : kotlin.jvm.internal.markers.KMappedMarker

/** Kinds 12 and 15: a value converted on read. */
class Source(@JvmField val value: Any?)

object Converters {
    @JvmStatic
    fun convert(source: Source): Any? = source.value
}

/** Kind 13; a snapshot's modified set as NestedMutableSnapshot merges it (size, addAll). */
class Handle {
    @JvmField var size: Int = 0
    fun addAll(other: Handle) { size += other.size }
}

/** Kind 14: a modifier node that reads composition locals, as ResourceHost does. */
interface Owner : ResourceHost {
    /** The suspend function DispatchContinuation resumes. */
    fun dispatch(continuation: DispatchContinuation): Any?
}

object LocalReader {
    @JvmStatic
    fun read(owner: Owner, key: LocalKey): Any? = owner.resolve(key)
}

/** Kind 20. */
class Signal

/** Kind 21 (and ListTasksLambda kind 6): a slot's value, and the sentinel an empty slot holds. */
open class Holder(@JvmField val value: Any?) {
    @JvmField var info: android.view.accessibility.AccessibilityNodeInfo? = null

    constructor(info: android.view.accessibility.AccessibilityNodeInfo) : this(null as Any?) {
        this.info = info
    }
}

class Sentinel : Holder(null)

/** Kinds 22 to 24: an entry with its key, name and value. */
class NamedEntry(@JvmField val key: Any?, @JvmField val name: String, @JvmField val value: Any?)

// ---------- ListTasksLambda: the other cases of the scheduled-tasks lambda ----------

/** Kinds 0, 1, 3 and 9: an int boxed in a value class. */
class IntValue(@JvmField val value: Int)

class IntCount(@JvmField val value: Int)

class IntIndex(@JvmField val value: Int)

class ItemInfo(@JvmField val value: Int)

/** Kind 2: an item value and its flag. */
class PairInfo(@JvmField val value: Int, @JvmField val flag: Boolean)

/** Kinds 2 and 15: the saver that restores an item. */
class ConverterHolder(@JvmField val converter: Any?)

object ItemHolders {
    @JvmField
    val ITEM: ConverterHolder = ConverterHolder(null)
}

class Item {
    companion object {
        @JvmField
        val CONVERTER: ConverterHolder = ConverterHolder(null)
    }
}

/** Kinds 7 and 8: an item and the source it is read from. */
class Wrapper(@JvmField val item: Any?, @JvmField val source: java.util.function.Supplier<Any?>) {
    /** CaseCallable kind 8 reads the wrapped value by this name. */
    @JvmField
    val value: Any? = item
}

/** Kinds 11 and 12: an offset packed in a long (x in the high bits), and unpacked. */
class OffsetOps(@JvmField val packedValue: Long) {
    companion object {
        /** Offset minus and getDistance on packed offsets. */
        @JvmStatic fun minus(a: Long, b: Long): Long =
            androidx.compose.ui.geometry.Offset(a).minus(androidx.compose.ui.geometry.Offset(b)).packedValue

        @JvmStatic fun distance(offset: Long): Float = androidx.compose.ui.geometry.Offset(offset).getDistance()
    }
}

class FloatPair(@JvmField val first: Float, @JvmField val second: Float)

object OffsetConstants {
    @JvmField
    val UnspecifiedPacked: Any = OffsetOps(0x7fc00000_7fc00000L)
}

/** Kinds 13 and 14. */
class BoxedValue(@JvmField val x: Any?)

class LongBox(@JvmField val value: Long)

/** Kind 15: a restored list state and its running transition. */
class StateBundle {
    @JvmField
    val listState: MutableState<Any?> = mutableStateOf(null)

    @JvmField
    val configState: MutableState<Any?> = mutableStateOf(null)
}

enum class Phase { Start, Running, End }

class Step(@JvmField val phase: Phase, @JvmField val index: Int, @JvmField val time: Long)

class PhaseTransition(@JvmField val start: Step, @JvmField val end: Step, @JvmField val flag: Boolean)

/** Kind 16. */
interface LazyIterable {
    fun iterator(): Iterator<Any?>
}

/** Kind 18: the platform's code. */
object PlatformInfo {
    fun getCode(): Int = android.os.Build.VERSION.SDK_INT
}

/** Kinds 21 and 25 to 27: the AnimatedContent scope the transition is built in. */
interface AnimationTarget

/** Kind 28: a switch that kind 28 turns off. */
class Toggle {
    @JvmField
    var enabled: Boolean = true

    @JvmField
    var pending: Boolean = false
}

// ---------- CaseCallable: the other cases of the usage/starred/notes lambda ----------

/** Kind 4. */
class Flag

/** Kind 5: the queue of slots a frame is parsed into. */
class Slot

object SlotQueue {
    @JvmField
    val slots: Array<Slot> = emptyArray()

    @JvmStatic
    fun parse(event: FrameEvent) {
    }
}

/** Kind 7: a text range, printed as [start, end). */
class Span(@JvmField val start: Int, @JvmField val end: Int)

object Texts {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}

/** Kind 9: a preference's key, printed by its name. */
class PreferenceKey(@JvmField val name: String)

/** Kinds 10 and 11: the creation extras a view model is built from, and the state it gets. */
class CreationArgs

class StateHandle

object StateHandles {
    @JvmStatic
    fun from(args: CreationArgs): StateHandle = StateHandle()
}

class StateOwner(@JvmField val handle: StateHandle)

/**
 * CaseCallable names it StateHolder, which in the first commit is another class (one MutableState),
 * so that caller points here.
 */
class SavedStateHolder(@JvmField val handle: StateHandle)

/** Kinds 13 to 20: a navigation graph's nodes, the back stack's entries. */
class NavDestinationId(@JvmField val id: Int)

open class NavNode(@JvmField val destination: NavDestinationId, @JvmField val graph: NavNodeGraph?) : NodeTree {
    companion object {
        @JvmField
        val defaultId: Int = 0
    }
}

interface NodeTree

class GraphState private constructor(@JvmField val startId: Int, @JvmField val nodes: Any, @JvmField val graph: NavGraph?) {
    constructor(startId: Int, nodes: Map<Int, NavNode>) : this(startId, nodes, null)

    /** A NavGraph's own state (navigation's NavGraphImpl): its nodes by id, its start. */
    constructor(graph: NavGraph) : this(0, NodeMap(), graph)

    @JvmField var startRoute: String? = null
    @JvmField var startName: String? = null

    /** The node of an id: a NavNode for the app's walk, a GraphNode for a NavGraph. */
    @Suppress("UNCHECKED_CAST")
    fun <T> findById(id: Int): T? = (if (nodes is NodeMap) nodes.get(id) else (nodes as Map<*, *>)[id]) as T?

    /** findNode(route): a node of this graph with that route, else (searchParents) one of a parent's. */
    fun resolveRoute(route: String, searchParents: Boolean): GraphNode? {
        val map = nodes as NodeMap
        val found = (0 until map.size()).map { map.valueAt(it) }.firstOrNull { it.state.matchRoute(route) != null }
        val parent = graph?.parent
        return found ?: if (searchParents && parent != null) parent.graphState.resolveRoute(route, true) else null
    }

    /** The best of the graph's own match, its other nodes' and (searchParent) its parent's. */
    fun resolveWith(own: RouteMatch?, request: NavRequest, searchParent: Boolean, lastVisited: GraphNode?): RouteMatch? {
        val map = nodes as NodeMap
        val children = (0 until map.size()).map { map.valueAt(it) }.filter { it != lastVisited }.mapNotNull { it.resolveDestination(request) }
        val parent = graph?.parent
        val parentMatch = if (searchParent && parent != null && parent != lastVisited) parent.resolveDestinationFrom(request, graph) else null
        return listOfNotNull(own, children.maxOrNull(), parentMatch).maxOrNull()
    }
}

class NavNodeGraph(destination: NavDestinationId, graph: NavNodeGraph?, @JvmField val graphState: GraphState) :
    NavNode(destination, graph)


interface ValueScope {
    fun get(): Any?
}

object Hierarchy {
    @JvmStatic
    fun walk(tree: NodeTree): Iterable<NavNode> = generateSequence((tree as NavNode)) { it.graph }.asIterable()
}

class NavGraphViewModel

/** Kinds 22 to 24: an owner's disposable, a task's logger and handle. */
interface Disposer {
    fun dispose()
}

class DisposableOwner(@JvmField val disposable: Disposer?)

/**
 * CaseCallable names it ErrorSink, which in the first commit is another class (a serializer's
 * error handler), so that caller points here.
 */
interface ErrorLogger {
    fun logError(error: Throwable)
}

interface TaskHandle

interface CancellableHandle : TaskHandle {
    fun cancel()
}

abstract class Task(@JvmField val logger: ErrorLogger, @JvmField val handle: TaskHandle?) {
    abstract fun isActive(): Boolean

    abstract fun cancel(mayInterrupt: Boolean)
}
