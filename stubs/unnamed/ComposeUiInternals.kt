// Stand-ins: Compose runtime and ui internals that the real libraries keep private (modifier and
// layout nodes, slot-table operations, snapshot records, savers, composition locals, pointer
// input, semantics), under the R8 or readable names that the first commit's renamed copies of
// those libraries use. The app never drives these
// copies (it runs the real Compose); each class here has exactly the members those copies use, so
// that they compile. None is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER", "PropertyName")

package unnamed

import android.content.ServiceConnection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

// --- savers (CommonSerializers, DefaultHolder, DefaultCodecs) ----------------------------------

/** A Saver: the merged lambda that holds its body, and the lambda's kind. */
open class Codec(@JvmField val source: Any?, @JvmField val kind: Byte)

class CodecFunction(@JvmField val kind: Byte)

class ByteTable(@JvmField val kind: Byte)

class VariantSource(@JvmField val kind: Byte)

class VariantWrapper(source: VariantSource, kind: Byte) : Codec(source, kind)

// --- composition locals (PaletteHolder, LocalHolder) --------------------------------------------

/** The default-value lambda of a composition local (kind selects the body). */
class TaggedFactory(@JvmField val kind: Byte)

class DefaultValueLambda(@JvmField val kind: Byte)

/** The value LocalHolder's local holds. */
class LocalConfig

// --- modifier nodes ------------------------------------------------------------------------------

/**
 * Modifier.Node (ModifierNode and ElementNode are this node under other names): e = node (itself,
 * or the delegate's owner), g = kindSet, h = aggregateChildKindSet, j = child, r = isAttached.
 */
abstract class ModifierNodeR8 {
    @JvmField var e: ModifierNodeR8 = this
    @JvmField var g: Int = 0
    @JvmField var h: Int = 0
    @JvmField var j: ModifierNodeR8? = null
    @JvmField var n: Boolean = false
    @JvmField var r: Boolean = false

    /** Modifier.Node's layout-direction change notice (LabelComposables kind 26). */
    open fun A0() {}
}

/** ModifierNodeElement (a Modifier.Element): bindState is its update under the name the elements override. */
interface ModifierNodeElement : UiModifier, androidx.compose.ui.Modifier.Element {
    fun bindState(node: ModifierNode) {}

    /** create and update under the names FloatFlagNode overrides. */
    fun create(): ModifierNode = throw UnsupportedOperationException("Compose internal")

    fun update(node: ModifierNode) {}
}

/** TraversableNode: t = traverseKey. */
interface TraversableNode {
    fun t(): Any?
}

object mk3 {
    @JvmField val a: Any = Any()
}

/** The state a DefaultStateHolder node holds. */
open class w

/** The node BaseStateHolder creates, and the node type it binds. */
class gz0(a: Int, b: Any?, c: Int) : ModifierNodeR8()

abstract class k9 : ModifierNodeR8()

/** A draw modifier node: render = draw. */
interface DrawHandler {
    fun render(scope: DrawingScope)
}

/** A node that hands its value to a mapper. */
class ValueNode : ModifierNode() {
    @JvmField var mapper: Mapper? = null
}

// --- semantics (ValueNodeElement2) --------------------------------------------------------------

class SemanticsConfig {
    @JvmField var mergeDescendants: Boolean = false
    @JvmField var clearing: Boolean = false
}

open class ElementNode : ModifierNode()

class ClearingSemanticsNode(merge: Boolean, clear: Boolean, @JvmField var mapper: Mapper) : ElementNode()

/** A semantics modifier element: its configuration, and the node it creates and updates. */
interface SemanticsProvider {
    fun buildConfig(): SemanticsConfig
    fun createNode(): ElementNode
    fun updateNode(node: ElementNode)
}

// --- slot-table operations (IntArgReader) -------------------------------------------------------

/** A change-list operation with its int and object argument counts. */
abstract class ChangeOperation(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val extra: Int) {
    abstract fun apply(args: OperationArgs, applier: NodeApplier, slots: SlotEditor, effects: EffectTracker, errors: OperationErrorContext)
}

abstract class OperationArgs {
    abstract fun getObject(index: Int): Any?
}

interface NodeApplier {
    fun up()
}

abstract class SlotEditor

class EffectTracker {
    @JvmField var sideEffects: Any? = null
}

interface OperationErrorContext

/** kotlin's Function0 under the name of the lambdas that the runtime runs on commit. */
interface NoArgFunction : Function0<Any?>

class EffectList : ArrayList<Any?>()

// --- slots (SlotBuffer) -----------------------------------------------------------------------------

class ScopeContext {
    companion object {
        /** The immediate context of FloatAnimatable's scope. */
        @JvmField val immediate = ScopeContext()
    }
}

class SlotEntry

// --- snapshots (TimedLongPair) -----------------------------------------------------------------------

/** A snapshot state record: withTime = create, copyFrom = assign. */
abstract class SnapshotRecord(@JvmField val sample: Long) {
    abstract fun withTime(sample: Long): SnapshotRecord
    abstract fun copyFrom(other: SnapshotRecord)
}

// --- pointer input (PointerIconUpdater, GestureHandlerList) --------------------------------------

interface CursorIcon

class SystemCursorIcon(@JvmField val type: Int) : CursorIcon

/** A MutableVector of gesture children. */
class ChildList(@JvmField var elements: Array<Any?>) {
    @JvmField var size: Int = 0
    fun removeAt(index: Int): Any? {
        val removed = elements[index]
        System.arraycopy(elements, index + 1, elements, index, size - index - 1)
        elements[--size] = null
        return removed
    }
}

class PendingQueue(capacity: Int) {
    @JvmField var pendingCount: Int = 0
}

class GestureEvent

class GestureState

abstract class GestureChild {
    @JvmField var state: PendingQueue = PendingQueue(0)
    abstract fun handle(event: GestureEvent, state: GestureState, dependencies: ModuleDependencies, flag: Boolean): Boolean
}

// --- view helpers (DetachCleanupListener, ApiHelper) -----------------------------------------------

fun interface OnDetachAction {
    fun perform()
}

abstract class BoundServiceConnection : ServiceConnection

// --- composables of the libraries that restart lambdas call (BooleanInvoker, BoundaryInvoker) ---------

object ToggleSupport {
    @JvmStatic fun apply(changed: Int, composer: Composer, enabled: Boolean) {}
}

class BoundaryConfig

object BoundaryContent {
    @JvmStatic fun render(target: Any?, flags: Int, state: BoundaryConfig, provider: ComposableLambdaHolder, composer: Composer, changed: Int) {}
}

// --- coroutines (SuspendContinuation4, ProgressCollector, ScaleValueCollector) -----------------------

/** A suspend function whose state machine SuspendContinuation4 drives. */
interface SuspendingEvaluator {
    fun evaluate(value: Long, continuation: ContinuationBase): Any?
    fun evaluate(start: Long, end: Long, continuation: Continuation2): Any?
}

class ProgressHost

class ProgressOptions

class ProgressCollectorBlock(owner: Any?, key: Any?, host: ProgressHost, options: ProgressOptions, threshold: Float, continuation: Any?)

object mi5 {
    @JvmStatic fun d(block: ProgressCollectorBlock): Any? = null
}

class yo {
    @JvmField var c: Any? = null
}

class cp {
    fun b(value: Any?): Any? = value

    companion object {
        @JvmField val a = cp()
    }
}

class j12 {
    @JvmField val e = Target()

    class Target {
        fun e(value: Any?) {}
    }
}

// --- stack traces (ComposeStackTraceFrame) -----------------------------------------------------------

class SourceInfo

// --- pointer state reset (ResetTask) ---------------------------------------------------------------

class GestureFlags(
    @JvmField val dragging: MutableState<Boolean>,
    @JvmField val pressed: MutableState<Boolean>,
    @JvmField val focused: MutableState<Boolean>,
    @JvmField val hovered: MutableState<Boolean>,
)

class ResetJob(@JvmField val handle: Job) {
    @JvmField var count: Int = 0
}

abstract class ResetState(@JvmField val flag: MutableState<Boolean>, @JvmField val gestures: GestureFlags) {
    @JvmField var colors: Long = 0L
    @JvmField var scaleX: Float = 1f
    @JvmField var scaleY: Float = 1f
    @JvmField var job: ResetJob? = null
    @JvmField var offset: Long = 0L
    @JvmField var duration: Long = 0L
    abstract fun setActive(active: Boolean)
}

// --- layout (ThrottledCallbacks) ----------------------------------------------------------------------------------

class f42

object vd1 {
    @JvmField val a = f42()
}

/** A rect callback with its last stamp and position. */
abstract class po3 {
    @JvmField var g: Long = Long.MIN_VALUE
    @JvmField var e: Long = 0L
    @JvmField var f: Long = 0L
    abstract fun a(e: Long, f: Long, first: Long, second: Long, samples: FloatArray?)
}

// --- slot-table groups (ArraySetIterator) ------------------------------------------------------------

class ObjectMap {
    @JvmField var modCount: Int = 0
    @JvmField var frozen: Boolean = false
    @JvmField var entries: IntArray = IntArray(0)
}

object MapChecks {
    @JvmStatic fun checkModification(): Nothing = throw ConcurrentModificationException()
}

class MapEntry(@JvmField val map: ObjectMap, @JvmField val index: Int, @JvmField val modCount: Int)

// --- easing (PowerEasing) -------------------------------------------------------------------------

/** A colour space's transfer function (DoubleFunction). */
fun interface DoubleMapping {
    fun applyCurve(x: Double): Double
}

// --- drawing (DrawingContext) -----------------------------------------------------------------------

/** Density as the draw context hands it. */
/** Density: its font scale and density factor. */
interface ScreenDensity {
    fun getFontScale(): Float
    fun getDensityFactor(): Float
}

/** LayoutDirection as the draw context hands it. */
enum class LayoutDirectionKind { Ltr, Rtl }

// --- semantics keys (AccessibilityKey) ------------------------------------------------------------

/** The merge-policy lambda of a semantics key (kind selects the body). */
class DefaultFunctions(@JvmField val kind: Byte) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? = obj ?: obj2
}

/** IntOffset: b = equals of two packed offsets, d = plus. */
object IntOffsetR8 {
    @JvmStatic fun b(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun d(a: Long, b: Long): Long = androidx.compose.ui.unit.IntOffset(a).plus(androidx.compose.ui.unit.IntOffset(b)).packedValue
}

// --- the owner view (SwipeFocusGestureListener, ...) ------------------------------------------------

/** The Owner (AndroidComposeView) as the copies read it. */
interface OwnerView {
    fun getFocusOwner(): Any?

    // The layout copies' reads (LookaheadLayoutNode, DelegatingDensityScope).
    fun getSnapshotObserver(): NodeSnapshotObserver?
    fun getDensity(): ScreenDensity
    fun getLayoutDirectionKind(): androidx.compose.ui.unit.LayoutDirection
    fun getRoot(): LayoutTreeNode
}

/** The host of the indirect-touch swipe navigation. */
class SwipeNavigation {
    @JvmField var target: Any? = null
    @JvmField var disabled: Boolean = false
    @JvmField var orientation: Int = 0
}

abstract class FocusNavigationNode {
    @JvmField var ownerView: OwnerView? = null
}

interface FocusController {
    fun moveFocus(direction: Int, force: Boolean): Boolean
}

// --- hash containers (TrackedObjectSet, LookaheadLayoutNode) ------------------------------------------

/** A MutableScatterMap: its storage arrays, and the operations the copies use. */
class OpenHashMap {
    @JvmField var keys: Array<Any?> = arrayOfNulls(0)
    @JvmField var values: Array<Any?> = arrayOfNulls(0)
    @JvmField var metadata: LongArray = LongArray(0)
    private val entries = HashMap<Any?, Any?>()

    fun get(key: Any?): Any? = entries[key]
    fun set(key: Any?, value: Any?) { entries[key] = value }
    fun remove(key: Any?): Any? = entries.remove(key)
    fun removeValueAt(index: Int) {}
    fun clear() = entries.clear()
}

/** A MutableObjectList. */
class CompactList {
    @JvmField var content: Array<Any?> = arrayOfNulls(0)
    @JvmField var size: Int = 0
}

interface StateTracker

// --- text foreground (ColorStyle, SpanStyle) ------------------------------------------------------------

/** TextForegroundStyle as SpanStyle reads it: colour, brush and alpha. */
interface TextForeground {
    fun getColor(): Long
    fun getBrush(): Any?
    fun getAlpha(): Float
}

/** TextForegroundStyle as ColorStyle implements it (rawColor, shader, floatValue). */
interface ForegroundStyle : TextForeground {
    fun getRawColor(): Long
    fun getShader(): ShaderSource?
    fun getFloatValue(): Float
    override fun getColor(): Long = getRawColor()
    override fun getBrush(): Any? = getShader()
    override fun getAlpha(): Float = getFloatValue()
}

class ShaderSource

// --- rememberSaveable (ApplyNodeStateAction) ---------------------------------------------------------

interface StateRegistry

interface RegistryEntry {
    fun unregister()
}

class StateSaver

abstract class SavedValueHolder {
    @JvmField var registry: StateRegistry? = null
    @JvmField var key: String? = null
    @JvmField var saver: StateSaver? = null
    @JvmField var value: Any? = null
    @JvmField var inputs: Array<Any?>? = null
    @JvmField var entry: RegistryEntry? = null
    abstract fun register()
}

// --- semantics tree (SemanticsUtils) ---------------------------------------------------------------

interface SemanticsItem

interface SemanticsItemImpl : SemanticsItem {
    fun getNode(): TreeNode
}

/** LayoutNode.LayoutState. */
enum class LayoutState { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }

class TreeNodeLayout(@JvmField val stage: LayoutState)

abstract class TreeNode(@JvmField val layoutState: TreeNodeLayout) {
    @JvmField var nodeChain: NodeChain? = null

    abstract fun getChildList(): List<Any?>
    abstract fun getParent(): TreeNode?
    abstract fun mergedItem(): Any?
    abstract fun unmergedItem(): Any?
}

class NodeVector {
    @JvmField var size: Int = 0
}

abstract class ChildListView : java.util.AbstractList<Any?>() {
    @JvmField var vector: NodeVector = NodeVector()
}

// --- the composition of a view (WrappedComposition) --------------------------------------------------

interface CompositionHandle

enum class LifecycleEvent { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

interface LifecycleSource

/** LifecycleEventObserver under the copies' names. */
interface LifecycleStateObserver {
    fun onStateChanged(source: LifecycleSource, event: LifecycleEvent)
}

interface LifecycleHost {
    fun removeObserver(observer: LifecycleStateObserver)
}

class SessionHandle(@JvmField val disposer: NoArgFunction)

abstract class ComposeHostView {
    @JvmField var sessionHandle: SessionHandle? = null
    abstract fun getView(): android.view.View
    abstract fun setOnReadyForComposition(action: FinishAnimationAction)
}

interface CompositionCore {
    fun dispose()
}

/** A merged lambda: kind 12 sets the content of a WrappedComposition. */
class FinishAnimationAction(@JvmField val owner: Any?, @JvmField val content: Any?, @JvmField val kind: Byte)

/** The empty content a WrappedComposition starts with. */
object EmptyContent {
    @JvmField val value = ComposableLambdaHolder(0, false, object : Function2Adapter {
        override fun g(p1: Any?, p2: Any?): Any? = sx3.a
    })
}

// --- composition locals (RequestFactory) ---------------------------------------------------------------

interface LocalValueHolder

class LazyHolder(@JvmField val factory: AnimationJob) : LocalValueHolder

/** SnapshotMutationPolicy. */
interface MutationPolicy

object SharedMarker {
    @JvmField val DEFAULT_POLICY: MutationPolicy = object : MutationPolicy {}
}

class SnapshotState(@JvmField var value: Any?, @JvmField val policy: MutationPolicy) {
    fun setValue(newValue: Any?) { value = newValue }
}

class DynamicHolder(@JvmField val state: SnapshotState) : LocalValueHolder

class StaticHolder(@JvmField val value: Any?) : LocalValueHolder

class ComputedHolder(@JvmField val compute: Mapper) : LocalValueHolder

/** ProvidedValue. */
class ProvidedEntry(
    @JvmField val local: RequestFactory,
    @JvmField val value: Any?,
    @JvmField val explicitNull: Boolean,
    @JvmField val policy: MutationPolicy?,
    @JvmField val compute: Mapper?,
    @JvmField val dynamic: Boolean,
) {
    fun resolvedValue(): Any? = value
}

// --- MotionDurationScale (ContextElement) ----------------------------------------------------------

/** A coroutine context key as ContextElement's members take it. */
interface ContextKey<E : kotlin.coroutines.CoroutineContext.Element> : kotlin.coroutines.CoroutineContext.Key<E>

interface AnimationDuration {
    fun fold(operation: TwoArgFunction, initial: Any?): Any?
    fun createInterceptor(key: ContextKey<*>): kotlin.coroutines.CoroutineContext
    fun getDefaultScale(): Float
    fun plus(context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext
    fun get(key: ContextKey<*>): kotlin.coroutines.CoroutineContext.Element?
}

object ContextHelper {
    @JvmStatic fun minusKey(element: AnimationDuration, key: ContextKey<*>): kotlin.coroutines.CoroutineContext =
        kotlin.coroutines.EmptyCoroutineContext

    @JvmStatic fun plusContext(element: AnimationDuration, context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext = context

    @JvmStatic fun getElement(element: AnimationDuration, key: ContextKey<*>): kotlin.coroutines.CoroutineContext.Element? = null
}

// --- autofill (AutofillViewTracker) -------------------------------------------------------------------

abstract class ViewTrackerBase

class FocusNode

interface ViewListener {
    fun onChildFocusChanged(oldChild: FocusNode?, newChild: FocusNode?)
}

abstract class ResetHolder {
    /** The AtomicLong a failed upload resets (TransportContextWriter). */
    @JvmField var resetAt: Any? = null

    abstract fun getManager(): android.view.autofill.AutofillManager
}

class LayoutInfo

abstract class AutofillView(context: android.content.Context) : android.view.View(context)

class NodeInfo

abstract class ViewNode(@JvmField val id: Int) {
    @JvmField var visibility: Int = 0
    abstract fun getInfo(): NodeInfo?
}

abstract class BoundsTree {
    @JvmField val nodes = android.util.SparseArray<ViewNode>()
    @JvmField val list = ListHolder()
    abstract fun indexOf(node: ViewNode): Int
}

class EventQueue

object AutofillUtils {
    @JvmStatic fun isAutofillable(info: NodeInfo): Boolean = false
}

// --- colour-space transfer functions (CurveEvaluator) ---------------------------------------------------

fun interface CurveFunction {
    fun evaluate(x: Double): Double
}

class CurveParams(
    @JvmField val scale: Double,
    @JvmField val offset: Double,
    @JvmField val linearSlope: Double,
    @JvmField val threshold: Double,
    @JvmField val exponent: Double,
    @JvmField val extra: Double,
    @JvmField val linearOffset: Double,
)

object CurveMath {
    @JvmField val TABLE = FloatArray(0)
    @JvmStatic fun sampleCurve(params: CurveParams, x: Double): Double = x
    @JvmStatic fun sampleSegment(params: CurveParams, x: Double): Double = x
    @JvmStatic fun sampleTable(params: CurveParams, x: Double): Double = x
    @JvmStatic fun sampleStep(params: CurveParams, x: Double): Double = x
}

// --- nested snapshots (CancellableWaiter) -----------------------------------------------------------

/** SnapshotIdSet. */
abstract class BitSetOwner {
    abstract fun clear(id: Long): BitSetOwner
    abstract fun or(other: BitSetOwner): BitSetOwner
    abstract fun merge(other: BitSetOwner): BitSetOwner
}

interface SlotOwner {
    fun currentInvalid(): BitSetOwner
    fun setInvalid(invalid: BitSetOwner)
}

/** SnapshotApplyResult. */
open class WaitResult

class CancelledResult(@JvmField val snapshot: Any?) : WaitResult()

object Results {
    @JvmField val SUCCESS = WaitResult()

    /** kotlin's Result.success, unboxed (SafeContinuation). */
    @JvmStatic fun success(value: Any?): Any? = value
}

/** A mutable snapshot as NestedMutableSnapshot extends it. */
abstract class WaiterBase(
    @JvmField var id: Long,
    @JvmField var invalid: BitSetOwner,
    @JvmField val readObserver: EventSink?,
    @JvmField val writeObserver: EventSink?,
) : SlotOwner {
    @JvmField var disposed: Boolean = false
    @JvmField var applied: Boolean = false
    @JvmField var modified: Handle? = null
    @JvmField var pinHandle: Int = -1
    @JvmField var previousIds: IntArray = IntArray(0)

    open fun cancel() { disposed = true }
    open fun complete(): WaitResult = Results.SUCCESS
    fun acquire() {}
    fun release() {}
    fun currentId(): Long = id
    fun currentModified(): Handle? = modified
    fun setModified(modified: Handle?) { this.modified = modified }
    fun closeSelf() {}
    fun mergeChanges(id: Long, modified: Handle, merges: java.util.HashMap<*, *>?, invalid: BitSetOwner): WaitResult = Results.SUCCESS
    fun advance() {}
    fun setId(id: Long) { this.id = id }
    override fun currentInvalid(): BitSetOwner = invalid
    override fun setInvalid(invalid: BitSetOwner) { this.invalid = invalid }
}

// --- geometry (PathWrapper, AccessibilityNodeUtils) ---------------------------------------------------

/** RoundRect: the edges (a-d) and the corner radii, packed (e-h). */
class RoundRectR8(
    @JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float,
    @JvmField val e: Long, @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long,
)

/** Rect. */
class RectR8(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

/** IntRect. */
class IntBounds(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    /** topLeft as a packed IntOffset. */
    fun c(): Long = (a.toLong() shl 32) or (b.toLong() and 0xFFFFFFFFL)

    /** width. */
    fun d(): Int = c - a
}

// --- slot-table operations (ExecutionStep) -------------------------------------------------------------

/** A change-list operation (R8 names): a = execute, b = the anchor it refers to. */
abstract class ChangeOperationR8(@JvmField val ints: Int, @JvmField val objects: Int) {
    abstract fun a(stack: OperationArgsR8, applier: uj, writer: SlotWriterR8, effects: RememberManagerR8, context: OperationContextR8)
    open fun b(stack: OperationArgsR8): AnchorR8? = null
}

/** The operation arguments: d = object, c = int. */
abstract class OperationArgsR8 {
    abstract fun d(index: Int): Any?
    abstract fun c(index: Int): Int
}

/** The fragment applier. */
abstract class uj {
    abstract fun f(index: Int, value: Any?)
    abstract fun d(value: Any?)
    abstract fun s()
    abstract fun b(index: Int, value: Any?)
}

/** The slot writer: c = anchor index, C = node, T = set, J = set at slot; t = current group. */
abstract class SlotWriterR8 {
    @JvmField var t: Int = 0
    abstract fun c(anchor: AnchorR8): Int
    abstract fun C(index: Int): Any?
    abstract fun T(index: Int, value: Any?)
    abstract fun J(group: Int, index: Int, value: Any?): Any?
}

/** The remember manager: d = remembering, g = abandoning, e = forgetting. */
abstract class RememberManagerR8 {
    @JvmField var d: Any? = null
    @JvmField var g: Any? = null
    abstract fun e(value: RememberObserverHolderR8)
}

interface OperationContextR8

/** An Anchor. */
class AnchorR8

/** RememberObserverHolder. */
interface RememberObserverHolderR8

// --- modifier-node internals (ShadowGraphicsLayerElement, NodeTraverser, PainterModifier) ------------

/** ModifierNodeElement (R8 names): g = create, h = update. */
abstract class ModifierNodeElementR8 {
    abstract fun g(): ModifierNodeR8
    abstract fun h(node: ModifierNodeR8)
}

/** The layer block of a graphics-layer element (kind selects the body). */
class vm1(@JvmField val owner: Any?, @JvmField val kind: Byte) {
    /** Kind 9 (Navigator.navigate's per-entry lambda) also captures the NavOptions. */
    @JvmField var second: Any? = null

    constructor(owner: Any?, second: Any?, kind: Byte) : this(owner, kind) {
        this.second = second
    }
}

/** The graphics-layer node; s = its layer block. */
class qs(@JvmField var s: vm1) : ModifierNodeR8()

/** A NodeCoordinator: z = the wrapped coordinator, z1 = updateLayerBlock, c1 = head node of a kind. */
abstract class NodeCoordinatorR8 {
    @JvmField var z: NodeCoordinatorR8? = null
    abstract fun z1(block: vm1, forceUpdate: Boolean)
    abstract fun c1(kind: Int): ModifierNodeR8?
}

/** A MutableVector; b = add. */
class MutableVectorR8(@JvmField var a: Array<Any?>) {
    @JvmField var c: Int = 0
    fun b(element: Any?) {
        if (c == a.size) a = a.copyOf(maxOf(1, c * 2))
        a[c++] = element
    }
}

/** DelegatableNode helpers: g = requireCoordinator, e = pop of a node stack. */
object DelegatableNodeHelpers {
    @JvmStatic fun g(node: ModifierNodeR8, kind: Int): NodeCoordinatorR8 = throw UnsupportedOperationException("no coordinator")
    /** ActionTask kinds 0 and 4 on a text field's selection owner (foundation-internal). */
    @JvmStatic fun f(owner: SelectionOwnerState): Unit = throw UnsupportedOperationException("foundation-internal")
    @JvmStatic fun e(stack: MutableVectorR8?): ModifierNodeR8? {
        if (stack == null || stack.c == 0) return null
        val node = stack.a[--stack.c] as ModifierNodeR8?
        stack.a[stack.c] = null
        return node
    }
}

/** A DelegatingNode; t = its first delegate. */
abstract class DelegatingNodeR8 : ModifierNodeR8() {
    @JvmField var t: ModifierNodeR8? = null

    /** delegate(node): puts node at the head of the delegates (t, linked by j). */
    fun R0(node: ModifierNodeR8): ModifierNodeR8 {
        node.j = t
        t = node
        return node
    }
}

/** PointerInputModifierNode: w0 = interceptOutOfBoundsChildEvents, f0 = sharePointerInputWithSiblings. */
interface PointerInputModifierNodeR8 {
    fun w0(): Boolean
    fun f0(): Boolean
}

/** HitTestResult: g = hitDepth, e.b = the count of hits. */
class HitTestResultR8 {
    @JvmField var g: Int = 0
    @JvmField val e = Count()

    class Count {
        @JvmField var b: Int = 0
    }
}

/** HitTestSource (R8 names). */
interface HitTestSourceR8 {
    fun a(node: ModifierNodeR8): Boolean
    fun k(hitTestResult: HitTestResultR8, layoutNode: LayoutNodeAdapter): Boolean
    fun m(layoutNode: LayoutNodeAdapter): Boolean
    fun c(): Int
    fun h(layoutNode: LayoutNodeAdapter, position: Long, hitTestResult: HitTestResultR8, type: Int, flag: Boolean)
}

/** The node chain of a layout node: d = its outer coordinator; head and tail its modifier nodes. */
class NodeChain(@JvmField val d: NodeCoordinatorR8, @JvmField val head: ModifierNodeItem, @JvmField val tail: ModifierNodeItem) : NodeChainAdapter() {
    @JvmField var outerCoordinator: CoordinatorNode? = null
}

/** Nodes.calculateMask. */
object NodeMasks {
    @JvmStatic fun g(kind: Int): Int = kind
    @JvmStatic fun c(node: ModifierNodeR8) {}
}

/** checkPrecondition's failure. */
object PreconditionFailure {
    @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message)
}

/** Dp: b = equals, c = toString. */
object DpOps {
    @JvmStatic fun b(a: Float, b: Float): Boolean = a.compareTo(b) == 0
    @JvmStatic fun c(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}

/** Size: a = equals. */
object SizeOps {
    @JvmStatic fun a(a: Long, b: Long): Boolean = a == b
}

/** IntrinsicMeasureScope. */
interface IntrinsicMeasureScopeR8

/** MeasureScope: l0 = layout(width, height, alignmentLines, placementBlock). */
interface MeasureScopeR8 : IntrinsicMeasureScopeR8 {
    fun l0(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: PlaceableLambda): MeasureResultR8
}

/** MeasureResult. */
interface MeasureResultR8

/** Placeable: e = width, f = height (PlacedItem: the same under its readable names). */
abstract class PlaceableR8 : PlacedItem() {
    @JvmField var e: Int = 0
    @JvmField var f: Int = 0
}

/** Measurable: e = measure; the four intrinsic sizes. */
interface MeasurableR8 {
    fun e(constraints: Long): PlaceableR8
    fun b0(height: Int): Int
    fun P(width: Int): Int
    fun Z(width: Int): Int
    fun g(height: Int): Int
}

/** LayoutModifierNode: e = measure; the intrinsics default to the measurable's. */
interface LayoutModifierNodeR8 {
    fun e(scope: MeasureScopeR8, measurable: MeasurableR8, constraints: Long): MeasureResultR8
    fun G(scope: IntrinsicMeasureScopeR8, measurable: MeasurableR8, height: Int): Int = measurable.b0(height)
    fun Z(scope: IntrinsicMeasureScopeR8, measurable: MeasurableR8, width: Int): Int = measurable.P(width)
    fun g(scope: IntrinsicMeasureScopeR8, measurable: MeasurableR8, width: Int): Int = measurable.Z(width)
    fun r(scope: IntrinsicMeasureScopeR8, measurable: MeasurableR8, height: Int): Int = measurable.g(height)
}

/** The placement lambda of a measured placeable (kind selects the body). */
open class PlaceableLambda(@JvmField val placeable: PlaceableR8, @JvmField val kind: Byte)

/** The draw context of a draw scope: f = its canvas. */
class DrawContextRef {
    @JvmField var f: Any? = null
}

/** CanvasDrawScope: d = size; f = the draw context. */
abstract class xw {
    @JvmField val f = DrawContextRef()
    abstract fun d(): Long
}

/** The canvas: B = translate. */
interface ev2 {
    fun B(dx: Float, dy: Float)

    /** The suspend function whose state machine SuspendingContinuation2 keeps. */
    fun j(value: Any?, continuation: ContinuationImplAdapter): Any? = throw AbstractMethodError("ev2.j")
}

/** ContentDrawScope: e = the draw scope, a = drawContent. */
abstract class ContentDrawScopeR8 {
    @JvmField var e: xw? = null
    abstract fun getLayoutDirection(): androidx.compose.ui.unit.LayoutDirection
    abstract fun a()
}

/** DrawModifierNode: T = draw, G0 = whether it shares the draw pass. */
interface DrawModifierNodeR8 {
    fun T(scope: ContentDrawScopeR8)
    fun G0(): Boolean = false
}

/** Painter: d = intrinsicSize, c = draw. */
abstract class PainterR8 {
    abstract fun d(): Long
    abstract fun c(scope: ContentDrawScopeR8, size: Long, alpha: Float, colorFilter: os?)
}

/** Alignment: a = align(size, space, layoutDirection). */
interface AlignmentR8 {
    fun a(size: Long, space: Long, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Long
}

/** ContentScale: d = computeScaleFactor(srcSize, dstSize). */
interface ContentScaleR8 {
    fun d(srcSize: Long, dstSize: Long): Long
}

// --- semantics (AccessibilityNodeUtils) ------------------------------------------------------------

/** SemanticsPropertyKey. */
class SemanticsPropertyKeyValue(@JvmField val a: String)

/** SemanticsProperties (R8 names). */
object SemanticsPropertiesR8 {
    @JvmField val a = SemanticsPropertyKeyValue("ContentDescription")
    @JvmField val b = SemanticsPropertyKeyValue("StateDescription")
    @JvmField val c = SemanticsPropertyKeyValue("ProgressBarRangeInfo")
    @JvmField val j = SemanticsPropertyKeyValue("HideFromAccessibility")
    @JvmField val m = SemanticsPropertyKeyValue("IsTraversalGroup")
    @JvmField val z = SemanticsPropertyKeyValue("Role")
    @JvmField val C = SemanticsPropertyKeyValue("Text")
    @JvmField val G = SemanticsPropertyKeyValue("EditableText")
    @JvmField val K = SemanticsPropertyKeyValue("Selected")
    @JvmField val L = SemanticsPropertyKeyValue("ToggleableState")
    @JvmField val w = SemanticsPropertyKeyValue("VerticalScrollAxisRange")
}

/** The semantics properties map (a ScatterMap): c = contains, g = get. */
abstract class SemanticsMapR8 {
    abstract fun c(key: SemanticsPropertyKeyValue): Boolean
    abstract fun g(key: Any?): Any?
}

/** SemanticsConfiguration: e = its properties, g = isMergingSemanticsOfDescendants. */
abstract class SemanticsConfigurationR8(@JvmField val e: SemanticsMapR8) {
    @JvmField var g: Boolean = false
}

/** SemanticsNode: a = outer node, c = layout node, d = config, k = unmerged config, n = isHidden. */
open class SemanticsNodeR8(@JvmField val a: Any?, merged: Boolean, @JvmField val c: LayoutNodeAdapter, @JvmField val d: SemanticsConfigurationR8) {
    open fun k(): SemanticsConfigurationR8 = d
    open fun n(): Boolean = false

    companion object {
        /** The children of a node (flags select merged and hidden children). */
        @JvmStatic fun j(flags: Int, node: SemanticsNodeR8): List<Any?> = emptyList()
    }
}

/** Role: a = its value. */
class RoleValue(@JvmField val a: Int)

/** ClosedFloatingPointRange: a = start, b = end. */
class FloatRangeValue(@JvmField val a: Float, @JvmField val b: Float)

/** ProgressBarRangeInfo: a = current, b = range; d = Indeterminate. */
class ProgressBarRangeValue(@JvmField val a: Float, @JvmField val b: FloatRangeValue) {
    companion object {
        @JvmField val d = ProgressBarRangeValue(0f, FloatRangeValue(0f, 0f))
    }
}

/** Whether a node is hidden from accessibility. */
object AccessibilityHiddenCheck {
    @JvmStatic fun g(node: SemanticsNodeR8): Boolean = false
}

/** Whether a node is focusable for accessibility. */
object AccessibilityFocusableCheck {
    @JvmStatic fun a(node: SemanticsNodeR8): Boolean = false
}

// --- text styles (SpanStyle) --------------------------------------------------------------------------

interface Style

/** FontWeight under the name SpanStyle gives it. */
class Icon(@JvmField val weight: Int)

class FontStyle(@JvmField val value: Int)

class FontSynthesis(@JvmField val value: Int)

abstract class FontFamily

class BaselineShift(@JvmField val value: Float)

class TextGeometricTransform

/** LocaleList under the name SpanStyle gives it. */
class ActivityRef(@JvmField val locales: List<Any?>)

class TextDecoration(@JvmField val mask: Int)

class PlatformStyle

abstract class DrawStyle

object SpanDefaults {
    /** TextForegroundStyle.Unspecified. */
    @JvmField val Unset: TextForeground = object : TextForeground {
        override fun getColor(): Long = ColorValues.DEFAULT
        override fun getBrush(): Any? = null
        override fun getAlpha(): Float = Float.NaN
    }
}

/** SpanStyle's merge with another style's values (the fast merge of the library). */
object SpanStyleOps {
    @JvmStatic fun merge(
        style: SpanStyle, color: Long, brush: Any?, alpha: Float, fontSize: Long, fontWeight: Icon?, fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?, fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long,
        baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?, localeList: ActivityRef?, background: Long,
        textDecoration: TextDecoration?, shadow: Shadow?, platformStyle: PlatformStyle?, drawStyle: DrawStyle?,
    ): SpanStyle = SpanStyle(
        if (color != ColorValues.DEFAULT) ColorStyle(color) else style.textForeground,
        if (fontSize != TextUnit.Unspecified) fontSize else style.fontSize,
        fontWeight ?: style.fontWeight,
        fontStyle ?: style.fontStyle,
        fontSynthesis ?: style.fontSynthesis,
        fontFamily ?: style.fontFamily,
        fontFeatureSettings ?: style.fontFeatureSettings,
        if (letterSpacing != TextUnit.Unspecified) letterSpacing else style.letterSpacing,
        baselineShift ?: style.baselineShift,
        textGeometricTransform ?: style.textGeometricTransform,
        localeList ?: style.localeList,
        if (background != ColorValues.DEFAULT) background else style.background,
        textDecoration ?: style.textDecoration,
        shadow ?: style.shadow,
        platformStyle ?: style.platformStyle,
        drawStyle ?: style.drawStyle,
    )
}

// --- gesture recognition (RecognitionHandler) -----------------------------------------------------------

class AudioSample {
    @JvmField var consumed: Boolean = false
    @JvmField var active: Boolean = false
    @JvmField var previouslyActive: Boolean = false
    @JvmField var position: Long = 0L
}

abstract class GestureFrame {
    @JvmField var position: Long = 0L
    abstract fun isConsumed(): Boolean
    abstract fun consume()
}

class FrameBatch(@JvmField val frames: List<GestureFrame>)

/** PointerEventPass. */
enum class UpdatePhase { Initial, Main, Final }

class HandlerContext {
    fun post(action: Any?) {}
}

class FlowScenarioState

class Notifier

class ResourceSetComponent

class ResultSettings

class ResultWrapper(@JvmField val settings: ResultSettings)

class RecognizerCallback(@JvmField val handler: Any?)

interface SettingsReader {
    fun threshold(): Float
}

object SampleChecker {
    @JvmStatic fun isNewlyActive(sample: AudioSample): Boolean = sample.active && !sample.previouslyActive
}

object FrameMatcher {
    @JvmStatic fun isNewlyDown(frame: GestureFrame): Boolean = false
    @JvmStatic fun isOutOfBounds(frame: GestureFrame, time: Long, bounds: Long): Boolean = false
}

object FrameGate {
    @JvmStatic fun isInitialDown(batch: FrameBatch, requireUnconsumed: Boolean, pass: Boolean): Boolean = false
}

/** The pointer-input node base that a gesture recognizer extends. */
abstract class ViewModelBase(
    @JvmField var contextHolder: HandlerContext?,
    state: FlowScenarioState,
    @JvmField var enabled: Boolean,
    secondaryEnabled: Boolean,
    @JvmField var status: String,
    notifier: Notifier,
    resources: ResourceSetComponent,
) : ReadableHandle {
    @JvmField var recognizer: RecognizerCallback? = null
    @JvmField var resultHolder: ResultSettings? = null

    open fun onCancel() {}
    open fun processSamples(listHolder: ListHolder, updatePhase: UpdatePhase) {}
    open fun processFrames(frameBatch: FrameBatch, updatePhase: UpdatePhase, relativeTime: Long) {}
    open fun onDetach() {}
    fun prepare() {}
    fun attachRecognizer(callback: RecognizerCallback) {}
    fun startWithSample(sample: AudioSample) {}
    fun startWithFrame(frame: GestureFrame) {}
    fun recognize(position: Long, audio: Boolean) {}
    fun notifyRecognized() {}
    fun boundsFor(relativeTime: Long): Long = 0L
    fun cancelRecognition(audio: Boolean) {}
}

// --- text layout (CaretOffsetTracker) -------------------------------------------------------------

/** The platform text layout that Compose's TextLayout wraps, with the horizontal positions. */
abstract class TextLayoutInfo(val layout: android.text.Layout) {
    abstract fun lineEnd(line: Int): Int
    abstract fun primaryPosition(offset: Int, upstream: Boolean): Float
    abstract fun secondaryPosition(offset: Int, upstream: Boolean): Float
}

object LayoutLines {
    /** The line of an offset (an upstream offset at a line start belongs to the line before). */
    fun lineForOffset(layout: android.text.Layout, offset: Int, upstream: Boolean): Int {
        val line = layout.getLineForOffset(offset)
        return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
    }
}

fun interface FloatMapper {
    suspend fun map(value: Float): Any?
}

// --- frame clocks (FrameAwaiter) ----------------------------------------------------------------------

/** MonotonicFrameClock's key. */
object FrameClock {
    @JvmField val Key: kotlin.coroutines.CoroutineContext.Key<*> = androidx.compose.runtime.MonotonicFrameClock.Key
}

/**
 * AndroidUiDispatcher's frame batching: its choreographer, lock and pending callbacks. FrameAwaiter
 * types the dispatcher HolderProvider, a first-commit interface of that name for another thing (a
 * database holder); it reaches these members through the extensions below.
 */
abstract class UiFrameDispatcher(val choreographer: android.view.Choreographer) : HolderProvider {
    val lock = Any()
    val pendingCallbacks: MutableList<android.view.Choreographer.FrameCallback> = ArrayList()
    var frameScheduled = false
    abstract val frameCallback: android.view.Choreographer.FrameCallback
}

val HolderProvider.choreographer: android.view.Choreographer get() = (this as UiFrameDispatcher).choreographer
val HolderProvider.lock: Any get() = (this as UiFrameDispatcher).lock
val HolderProvider.pendingCallbacks: MutableList<android.view.Choreographer.FrameCallback>
    get() = (this as UiFrameDispatcher).pendingCallbacks
var HolderProvider.frameScheduled: Boolean
    get() = (this as UiFrameDispatcher).frameScheduled
    set(value) { (this as UiFrameDispatcher).frameScheduled = value }
val HolderProvider.frameCallback: android.view.Choreographer.FrameCallback get() = (this as UiFrameDispatcher).frameCallback

/** A frame callback that resumes its waiter with onFrame's result. */
class FrameCallbackEntry(
    val continuation: kotlinx.coroutines.CancellableContinuation<Any?>,
    val clock: FrameAwaiter,
    val onFrame: (Long) -> Any?,
) : android.view.Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}

interface FrameTarget

class RequestEntry {
    var continuation: kotlinx.coroutines.CancellableContinuation<Any?>? = null
    var onFrame: ((Long) -> Any?)? = null
}

/** The frame requests of a target. */
class FrameRequestQueue(kind: Int) {
    fun enqueue(request: RequestEntry, target: FrameTarget): kotlinx.coroutines.DisposableHandle =
        kotlinx.coroutines.DisposableHandle { }
}

/** A latch that holds frame waiters while closed. */
class Latch(kind: Int) {
    val lock = Any()
    var isOpen = true
    val awaiters: MutableList<kotlinx.coroutines.CancellableContinuation<Unit>> = ArrayList()
}

// --- state sync (StateSyncCoroutine) ------------------------------------------------------------------

interface InputSource

class InputEvent(val packedValue: Long)

interface SourceFlow {
    suspend fun invoke(state: InputSource, packedValue: Long)
}

interface StateSource

object SyncSignal

interface SyncListener {
    fun onChanged(source: SyncedStateSource, signal: SyncSignal, key: Any?)
}

/** A state synced from a flow under a lock: the value last copied, and a pending waiter. */
abstract class SyncedStateSource(val current: androidx.compose.runtime.State<Any?>, val key: Any?) : StateSource {
    var listener: SyncListener? = null
    val lock = kotlinx.coroutines.sync.Mutex()
    var lastValue: Any? = null
    var pending: kotlinx.coroutines.CompletableDeferred<Any?>? = null
}

class ListenerSnapshot(val listener: ClickListener, val kind: Int)

class ClickSink(val holder: ValueHolder, val scope: TaskScope, val kind: Int)

/** A snapshot flow of the listener's value, collected into a sink. */
class ClickCollection(val source: ListenerSnapshot) {
    suspend fun save(sink: ClickSink) {}
}

object ClickFlow {
    fun collect(source: ListenerSnapshot): ClickCollection = ClickCollection(source)
}

// --- change-list operations (SetAwareProcessor) -------------------------------------------------------

/** A change-list operation with its int and object argument counts; update = execute. */
abstract class ProcessorBase(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val extra: Int) {
    abstract fun update(frame: StateFrame, applier: ApplierTarget, writer: Pass, manager: ChangeManager, context: Context2)
}

/** The operation's argument stack: peek = an object argument. */
abstract class StateFrame {
    abstract fun peek(index: Int): Any?
}

interface ApplierTarget

abstract class Pass

interface Context2

/**
 * The runtime's bookkeeping that SetAwareProcessor updates (its provided values, the scope-to-keys
 * table, the pending records); the first commit names it Node, as jsoup's node is named there.
 */
class ChangeManager {
    @JvmField var values: Any? = null
    @JvmField var table: Any? = null
    @JvmField var pending: Any? = null
}

/**
 * The set of a scope's keys; the first commit names it KeySet, which is kotlin's SetBuilder
 * (KeySet.java) there.
 */
class ScopeKeySet(@JvmField val items: Set<*>)

class ScopeRecord(@JvmField val keys: ScopeKeySet, @JvmField val index: Int)

object BitDefaults {
    @JvmField val EMPTY = LongArray(0)
}

// --- LayoutModifierCallback ------------------------------------------------------------------------

/** The modifier node LayoutModifierCallback extends with its measure step. */
interface CallbackNode

/** kotlin's Continuation under the name LayoutModifierCallback gives it (ContinuationAdapter's other name). */
interface CoroutineContinuation : ContinuationAdapter

// --- DelegatingMeasurer: the lookahead delegate of a layout-modifier coordinator --------------------

/** An alignment line: the key of a measured alignment position. */
open class AlignmentLine

/** A measured child, as measure returns it. */
abstract class Placeable

/** Constraints (packed bits) as DelegatingMeasurer makes them. */
class Constraints(@JvmField val value: Long)

/** The layout modifier a modifier coordinator wraps: its measure and intrinsic steps over lookahead delegates. */
interface LayoutModifier {
    fun measure(scope: LookaheadDelegate, measurable: LookaheadDelegate, constraints: Long): Any?
    fun measureAlignment(scope: LookaheadDelegate, measurable: LookaheadDelegate, size: Int): Int
    fun measureBaseline(scope: LookaheadDelegate, measurable: LookaheadDelegate, size: Int): Int
    fun measureMax(scope: LookaheadDelegate, measurable: LookaheadDelegate, size: Int): Int
    fun measureMin(scope: LookaheadDelegate, measurable: LookaheadDelegate, size: Int): Int
}

abstract class NodeCoordinator {
    abstract fun getLookaheadDelegate(): LookaheadDelegate?
}

/** A coordinator of a layout modifier: the modifier and the coordinator it wraps. */
class ModifierNodeCoordinator(@JvmField val modifier: LayoutModifier, @JvmField val node: NodeCoordinator?)

/** The placement scope of a lookahead delegate; placeAligned records an alignment position. */
open class PlacementScope {
    @JvmField val alignments = HashMap<AlignmentLine, Int>()

    open fun placeAligned(position: Int, line: AlignmentLine) {
        alignments[line] = position
    }
}

/** The lookahead delegate of a coordinator: its measure and intrinsic steps, and the measured result. */
abstract class LookaheadDelegate(@JvmField val coordinator: ModifierNodeCoordinator) : Placeable() {
    @JvmField val placementScope = PlacementScope()
    @JvmField var constraints: Long = 0
    @JvmField var measureResult: Any? = null

    abstract fun getAlignmentOffset(alignmentLine: AlignmentLine): Int
    abstract fun measureAlignment(size: Int): Int
    abstract fun measureBaseline(size: Int): Int
    abstract fun measureMax(size: Int): Int
    abstract fun measureMin(size: Int): Int
    abstract fun measure(constraints: Long): Placeable

    fun updateConstraints(constraints: Long) {
        this.constraints = constraints
    }

    fun setMeasureResult(result: Any?) {
        measureResult = result
    }
}

/** The alignment position of a line in a lookahead delegate, as placed; Int.MIN_VALUE when it has none. */
object AlignmentCalculator {
    @JvmStatic fun calculateAlignment(delegate: LookaheadDelegate, line: AlignmentLine): Int =
        delegate.placementScope.alignments[line] ?: Int.MIN_VALUE
}
