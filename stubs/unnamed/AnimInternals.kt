// Adapters and stand-ins: the Compose animation and foundation names (R8 and readable) that the first
// commit's renamed copies of those libraries use (FloatAnimationKt = animateFloatAsState,
// DelegatingFloatAnimation and RangeSolver = the lazy list's animated scroll and fling, ...).
// Nothing in the app drives these copies (it runs the real libraries); where a real class fits, the
// name hands on to it (SpringSpec, Animatable, Channel, TwoWayConverter, ScrollScope, Density),
// else the class has exactly the members the copies use.
@file:Suppress("ClassName", "UNCHECKED_CAST", "unused", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/** The composer's empty-slot marker under the name the loading indicators and handles give it. */
interface EmptyMarker

/** Compose's updateChangedFlags (the changed mask a restart lambda passes on), as update. */
object ChangedFlags {
    @JvmStatic fun update(flags: Int): Int = hd5.c(flags)
}

/** The current Density; toPx and toPixels turn dp into pixels. */
interface DensityScale : Density {
    fun toPx(dp: Float): Float = dp * density

    fun toPixels(dp: Float): Float = dp * density
}

/** ScrollScope: a scroll by a delta (transform), which returns the part consumed. */
interface FloatAnimation : ScrollScope {
    fun transform(delta: Float): Float

    override fun scrollBy(pixels: Float): Float = transform(pixels)
}

// --- animateFloatAsState (FloatAnimationKt) ---------------------------------------------------------

/** AnimationSpec under its R8 name. */
interface gh<T> : AnimationSpec<T>

/** SpringSpec(a dampingRatio, b stiffness, c visibilityThreshold): the real spring. */
class jd3(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Any?) :
    cw0, FiniteAnimationSpec<Float> by spring(a, b, c as Float?)

/** TwoWayConverter under its R8 name: the real converter. */
open class fv3(@JvmField val real: TwoWayConverter<*, *>)

/** Float.VectorConverter. */
object o95 {
    @JvmField val a = fv3(Float.VectorConverter)
}

/** The default visibility thresholds by converter (Float's 0.01, Int's 1). */
object v14 {
    @JvmField val a: Map<fv3, Any> = mapOf(o95.a to 0.01f, fv3(Int.VectorConverter) to 1)
}

/** Animatable(initialValue, converter, visibilityThreshold): the real one; c its state. */
class uf(initialValue: Any?, converter: fv3, visibilityThreshold: Any?) {
    @JvmField val real = Animatable(initialValue, converter.real as TwoWayConverter<Any?, AnimationVector>, visibilityThreshold)

    @JvmField val c = hh(real.asState())

    constructor(initialValue: Any?, converter: fv3, visibilityThreshold: Any?, mask: Int) : this(initialValue, converter, visibilityThreshold)
}

/** A Channel: the real one. */
class fx(@JvmField val real: Channel<Any?>) : Channel<Any?> by real

/** Channel(capacity) as g(capacity, mask, onUndeliveredElement). */
object kg5 {
    @JvmStatic fun g(capacity: Int, mask: Int, onUndeliveredElement: Any?): fx = fx(Channel(capacity))
}

/** A merged no-argument lambda: 5 sends second to the channel first; 15 calls first with second. */
class n5(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : n11 {
    override fun a(): Any? = when (kind.toInt()) {
        5 -> (first as fx).trySend(second).let { sx3.a }
        else -> (first as y11).i(second)
    }
}

/**
 * animateValueAsState's effect: animates the animatable to each target the channel brings (the
 * newest one when several wait), with the spec and finished listener the states hold then.
 */
class vf(
    @JvmField val channel: fx,
    @JvmField val animatable: uf,
    @JvmField val spec: wd3,
    @JvmField val listener: wd3,
    completion: Any?,
) : c21 {
    override fun g(p1: Any?, p2: Any?): Any? = run(p1 as CoroutineScope, p2 as Continuation<Any?>)

    private fun run(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend {
            for (first in channel) {
                val target = channel.tryReceive().getOrNull() ?: first
                scope.launch {
                    if (target != animatable.real.targetValue) {
                        animatable.real.animateTo(target, spec.value as AnimationSpec<Any?>)
                        (listener.value as Function1<Any?, Any?>?)?.invoke(animatable.real.value)
                    }
                }
            }
        }).startCoroutineUninterceptedOrReturn(continuation)
}

// --- the lazy list's animated scroll (DelegatingFloatAnimation, RangeSolver) -----------------------

/** A LazyListState as the animated scroll reads it: the real one. */
class LazyLayoutInfo(@JvmField val real: LazyListState) {
    fun snapshot(): LazyListSnapshot = LazyListSnapshot(real.layoutInfo)

    fun layoutInfo(): LazyListLayoutInfo = real.layoutInfo

    fun firstVisibleIndex(): Int = real.firstVisibleItemIndex

    fun firstOffset(): Int = real.firstVisibleItemScrollOffset

    fun firstVisibleOffset(): Int = real.firstVisibleItemScrollOffset

    /** Moves to the item at once (without waiting for the scroll in progress). */
    fun scrollTo(index: Int, offset: Int) = real.requestScrollToItem(index, offset)
}

/** LazyListLayoutInfo's visible items (items) as the animated scroll reads them. */
class LazyListSnapshot(@JvmField val real: LazyListLayoutInfo) {
    @JvmField val items: List<LazyListItemInfo> = real.visibleItemsInfo.map { LazyListItemInfo(it) }
}

/** A visible item's index and offset. */
class LazyListItemInfo(real: androidx.compose.foundation.lazy.LazyListItemInfo) {
    @JvmField val index: Int = real.index
    @JvmField val offset: Int = real.offset
}

object LazyListUtils {
    /** The visible items' average size, spacing included. */
    @JvmStatic fun averageSize(snapshot: LazyListSnapshot): Int {
        val items = snapshot.real.visibleItemsInfo
        return items.sumOf { it.size } / items.size + snapshot.real.mainAxisItemSpacing
    }
}

val LazyListLayoutInfo.itemCount: Int get() = totalItemsCount

/** The list state under the name RangeSolver gives DelegatingFloatAnimation's source. */
val DelegatingFloatAnimation.layoutState: Any? get() = source

/** The last visible item's index (DelegatingFloatAnimation's firstItemIndex). */
fun DelegatingFloatAnimation.lastVisibleIndex(): Int = firstItemIndex()

/** The nested-scroll scope of a fling: scrolls by a packed offset from a source, returns what it consumed. */
interface FlingCalculator {
    fun dispatch(offset: Long, source: Int): Long
}

/** AnimationState<Float> under the name RangeSolver gives it. */
typealias AnimationSnapshot = AnimationState<Float, AnimationVector1D>

/** AnimationState(initialValue); mask takes the other defaults. */
fun lookupInit(initialValue: Float, mask: Int): AnimationSnapshot = AnimationState(initialValue)

fun copyWithVelocity(state: AnimationSnapshot, velocity: Float): AnimationSnapshot = state.copy(velocity = velocity)

/** AnimationState.animateTo(target, spec (a spring when null), sequentialAnimation, block). */
suspend fun runAnimation(
    state: AnimationSnapshot,
    target: Float,
    spec: AnimationSpec<Float>?,
    sequential: Boolean,
    block: (AnimationScope<Float, AnimationVector1D>) -> Unit,
    mask: Int,
) = state.animateTo(target, spec ?: spring(), sequential, block)

/** Thrown from a scroll step once the item is visible: its distance and the running animation's state. */
class TargetReachedException(distance: Int, @JvmField val state: AnimationSnapshot) :
    kotlinx.coroutines.CancellationException("The target item is visible") {
    @JvmField val distance: Float = distance.toFloat()
}

/**
 * One step of the scroll towards an item: scrolls the list by the animation's progress (no further
 * than the step's target), stops the loop (keepGoing) when the list can't scroll further or the
 * item was passed, ends the step past maxScrollPx, and throws TargetReachedException once the item
 * is visible.
 */
class ScrollStepHandler(
    @JvmField val scope: DelegatingFloatAnimation,
    @JvmField val index: Int,
    @JvmField val target: Float,
    @JvmField val previousValue: Ref.FloatRef,
    @JvmField val keepGoing: Ref.BooleanRef,
    @JvmField val forward: Boolean,
    @JvmField val maxScrollPx: Float,
    @JvmField val loops: Ref.IntRef,
    @JvmField val scrollOffset: Int,
    @JvmField val animation: Ref.ObjectRef<AnimationSnapshot>,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(step: AnimationScope<Float, AnimationVector1D>) {
        if (!RangeSolver.isInRange(scope, index)) {
            val value = if (forward) min(step.value, target) else max(step.value, target)
            val delta = value - previousValue.element
            if (scope.transform(delta) != delta) {
                keepGoing.element = false
                step.cancelAnimation()
                return
            }
            previousValue.element += delta
            if (if (forward) step.value > maxScrollPx else step.value < -maxScrollPx) step.cancelAnimation()
        }
        if (RangeSolver.isPastTarget(forward, scope, index)) {
            (scope.layoutState as LazyLayoutInfo).scrollTo(index, scrollOffset)
            keepGoing.element = false
            step.cancelAnimation()
        } else if (RangeSolver.isInRange(scope, index)) {
            throw TargetReachedException(DelegatingFloatAnimation.lookupOffset(scope, index), animation.element)
        }
    }
}

/** The last step: scrolls by the animation's progress up to distance, and ends when the list stops. */
class FinalStepHandler(
    @JvmField val distance: Float,
    @JvmField val previousValue: Ref.FloatRef,
    @JvmField val scope: DelegatingFloatAnimation,
    @JvmField val kind: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(step: AnimationScope<Float, AnimationVector1D>) {
        val value = if (distance > 0) min(step.value, distance) else max(step.value, distance)
        val delta = value - previousValue.element
        if (scope.transform(delta) != delta) step.cancelAnimation()
        previousValue.element += delta
    }
}
