// Adapters and stand-ins: the names that a few leftover Kotlin copies of Compose foundation
// internals use (CallbackDispatcher = the bring-into-view requester, ...), under their R8 names.
// The real libraries do the work where they expose it; the app never drives these copies, and each
// name here has exactly the members those copies call.
@file:Suppress("ClassName", "unused")

package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.AbstractMap

// --- CallbackDispatcher (BringIntoViewRequesterImpl) ---------------------------------------------

/** The node a bring-into-view requester keeps for each modifier that uses it (the library's own is private). */
typealias iu = Modifier.Node

/** A node vector made from a typed array (MutableVectorR8 holds an Array<Any?>). */
fun MutableVectorR8(a: Array<out Any?>): MutableVectorR8 = MutableVectorR8(arrayOf<Any?>(*a))

/** MutableVector's content and size under the names CallbackDispatcher reads. */
val MutableVectorR8.e: Array<Any?> get() = a
val MutableVectorR8.g: Int get() = c

/** bringIntoView on a node: the real one, from compose ui. */
object BringIntoViewAdapter {
    @JvmStatic suspend fun c(node: DelegatableNode, bounds: () -> Rect?) = node.bringIntoView(bounds)
}

/** Merged lambda; kind 7 gives back the rect it holds. */
class uc(@JvmField val a: Any?, @JvmField val kind: Byte) : () -> Rect? {
    override fun invoke(): Rect? = (a as RectR8?)?.let { Rect(it.a, it.b, it.c, it.d) }
}

// --- TextClassifyCoroutine ---------------------------------------------------------------------

/** A progress value that case 1's frame callback is given; nothing in the copies reads it. */
class ProgressState

/** Merged frame lambda (value, velocity); the bodies of its kinds are in no file. */
class FrameCallback(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float): Unit =
        throw UnsupportedOperationException("frame callback kind $kind")
}

/** animate(initial, target, velocity, spec, block): the real one, from compose animation-core. */
object CoroutineTimeout {
    @JvmStatic suspend fun animateValue(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
        spec: AnimationSpec<Float>,
        block: (Float, Float) -> Unit,
    ) = animate(initialValue, targetValue, initialVelocity, spec, block)
}

/** spring() with its defaults. */
fun AnimationSpecs.springSpec(): AnimationSpec<Float> = spring()

/** The value an animation target takes at a time; its body is in no file. */
fun AnimationTarget.valueAt(timeMillis: Long): Float =
    throw UnsupportedOperationException("AnimationTarget.valueAt")

/** Classifies text with the holder's classifier session; its body is in no file. */
suspend fun ViewHolder.classify(text: CharSequence, timeoutMillis: Long, classifier: TextClassifier): Unit =
    throw UnsupportedOperationException("ViewHolder.classify")

// --- FadeTransitionAction (a seekable transition's update) ---------------------------------------

/** The seekable transition state that FadeTransitionAction updates; the library keeps it private. */
abstract class SourceState {
    abstract val state: State<Any?>
    abstract val current: State<Any?>
    abstract val target: Any?
    abstract val scope: CoroutineScope

    abstract suspend fun update(fraction: Float, value: Any?)
}

/** The state a seekable transition is headed for. */
class TargetState

/** Merged coroutine of the seekable transition; the bodies of its kinds are in no file. */
class UpdateValueCoroutine(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) {
    suspend fun run(): Unit = throw UnsupportedOperationException("seekable transition coroutine kind $kind")
}

/** launch(scope) { block }. */
fun runIn(scope: CoroutineScope, block: UpdateValueCoroutine): Job = scope.launch { block.run() }

// --- SlotBytesScanner and MapEntryEmitter (a scatter set's and map's iterators) ------------------

/** A scatter table: its control bytes (one a slot, eight a word), keys and values. */
class SlotTable(@JvmField val controlBytes: LongArray, @JvmField val keys: Array<Any?>, @JvmField val values: Array<Any?>) {
    /** SlotBytesScanner's names: the control words, and a set's elements (its keys). */
    val words: LongArray get() = controlBytes
    val bytes: Array<Any?> get() = keys
}

/** The table of the set that SlotBytesScanner walks; no file tells how a Producer holds one. */
val Producer.table: SlotTable get() = throw UnsupportedOperationException("Producer.table")

/** The iterator's cursor: the slot of the value last yielded. */
class SegmentCursor {
    @JvmField var pos: Int = -1
}

/** The collector that MapEntryEmitter emits to. */
typealias EntryCollector = FlowCollector<Any?>

/** The map, key set and value list whose tables MapEntryEmitter walks; the library keeps them private. */
interface TableSource {
    val table: SlotTable
}

interface SetSource {
    val table: SlotTable
}

interface ListSource {
    val table: Any?
}

/** A map's entry (key, value); kind 1 is the read-only entry. */
fun MapEntry(key: Any?, value: Any?, kind: Int): Map.Entry<Any?, Any?> = AbstractMap.SimpleImmutableEntry(key, value)

// --- ElapsedTimer (the scrollable's defaults, its element and scrollBy) --------------------------

/** An Offset as a class: its two floats packed in a (x high, y low). */
class BoxedOffset(@JvmField val a: Long)

/** A float ref (Ref.FloatRef) with its value in e. */
class FloatRef {
    @JvmField var e: Float = 0f
}

/** The scrollable's private defaults (a no-op handler, flags, settings); nothing reads them. */
class f03
class g03
class jl0(@JvmField val kind: Int)

/** The scrollable element: the real Modifier.scrollable. */
fun e03(state: ScrollableState, orientation: Orientation, enabled: Boolean, reverseDirection: Boolean, interactionSource: MutableInteractionSourceAdapter): ModifierAdapter =
    ModifierRef.of(Modifier.scrollable(state, orientation, enabled, reverseDirection, interactionSource = interactionSource))

/** The scrolling logic (the library's is internal): scrolls a state along one orientation. */
class AxisScrollLogic(@JvmField val state: ScrollableState, @JvmField val orientation: Orientation) {
    suspend fun g(priority: MutatePriority, block: ScrollByBlock) = state.scroll(priority) { block.run(this) }

    /** TimedTriggerJob's updates of the logic (modes 1 to 3); their bodies are in no file. */
    fun update(source: EventSource, params: RequestParams): Unit = throw UnsupportedOperationException("AxisScrollLogic.update(source)")
    fun update(id: Long, flag: Boolean): Unit = throw UnsupportedOperationException("AxisScrollLogic.update(id, $flag)")

    /** A delta along the orientation as a packed offset. */
    fun i(delta: Float): Long = if (orientation == Orientation.Horizontal) pack(delta, 0f) else pack(0f, delta)

    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** scrollBy's block: scrolls by the offset's part along the orientation, keeping what was consumed. */
class ScrollByBlock(@JvmField val scroller: AxisScrollLogic, @JvmField val offset: Long, @JvmField val consumed: FloatRef, completion: Continuation<*>?) {
    suspend fun run(scope: ScrollScope) {
        val delta = if (scroller.orientation == Orientation.Horizontal) (offset shr 32).toInt() else offset.toInt()
        consumed.e = scope.scrollBy(Float.fromBits(delta))
    }
}

// --- SizeUpdateCoroutine and TimedTriggerJob (launched scrolls of the scrollable node) ----------

/** The node holding the scrolling logic that SizeUpdateCoroutine scrolls. */
class SizeOwner(@JvmField val target: AxisScrollLogic)

/** The node whose scrolling logic TimedTriggerJob drives. */
class Session(@JvmField val channel: AxisScrollLogic)

/** The source of a scroll: the real NestedScrollSource. */
typealias EventSource = androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** An update's id (a packed offset) and its extra value. */
class RequestParams(@JvmField val id: Long, @JvmField val extra: Any?)

// --- AnimatedValueCollector (an anchored-drag animateTo body) ------------------------------------

/** FloatSpec is a float AnimationSpec (gh). */
interface FloatSpec : gh<Float>

/** The anchors' position for a value: the real positionOf. */
fun DraggableAnchors<Any?>.d(value: Any?): Float = positionOf(value)

/** A component's anchored-drag state (the library keeps it private): the real AnchoredDraggableState in d. */
class AnchoredDraggableHolder(@JvmField val d: AnchoredDraggableState<Any?>)

/** The draggable's offset as the copies read it (i.g()): the real state's offset. */
val AnchoredDraggableState<*>.i: State<Float> get() = derivedStateOf { offset }
fun State<Float>.g(): Float = value

/** The animation's frame block (kind 1): drags to each value and keeps it. */
class DragToValueBlock(@JvmField val scope: AnchoredDragScope, @JvmField val previous: FloatRef, @JvmField val kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope.dragTo(value, velocity)
        previous.e = value
    }
}
