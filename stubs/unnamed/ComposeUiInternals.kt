// Stand-ins: Compose runtime and ui internals that the real libraries keep private (modifier and
// layout nodes, slot-table operations, snapshot records, savers, composition locals, pointer
// input, semantics), under the R8 or readable names that the first commit's renamed copies of
// those libraries (section lib-compose-ui of left-out-by-issue.md) use. The app never drives these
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

/** Modifier.Node (ModifierNode and ElementNode are this node under other names). */
abstract class f22

/** ModifierNodeElement: bindState is its update under the name the elements override. */
interface e22 {
    fun bindState(node: ModifierNode) {}
}

/** TraversableNode: t = traverseKey. */
interface lu3 {
    fun t(): Any?
}

object mk3 {
    @JvmField val a: Any = Any()
}

/** The state a DefaultStateHolder node holds. */
open class w

/** The node BaseStateHolder creates, and the node type it binds. */
class gz0(a: Int, b: Any?, c: Int) : f22()

abstract class k9 : f22()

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

interface NodeApplier

abstract class SlotEditor

class EffectTracker {
    @JvmField var sideEffects: Any? = null
}

interface OperationErrorContext

/** kotlin's Function0 under the name of the lambdas that the runtime runs on commit. */
interface NoArgFunction : Function0<Any?>

class EffectList : ArrayList<Any?>()

// --- slots (SlotBuffer) -----------------------------------------------------------------------------

class ScopeContext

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

// --- links (ClickableLinkAnnotation) ----------------------------------------------------------------

/** LinkInteractionListener. */
interface ln3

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

// --- layout (qo3) ----------------------------------------------------------------------------------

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
interface ScreenDensity

/** LayoutDirection as the draw context hands it. */
enum class LayoutDirectionKind { Ltr, Rtl }

// --- semantics keys (AccessibilityKey) ------------------------------------------------------------

/** The merge-policy lambda of a semantics key (kind selects the body). */
class DefaultFunctions(@JvmField val kind: Byte) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? = obj ?: obj2
}

/** IntOffset: b = equals of two packed offsets. */
object wd1 {
    @JvmStatic fun b(a: Long, b: Long): Boolean = a == b
}
