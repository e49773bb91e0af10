// Adapters and stand-ins: the Compose animation and foundation names (R8 and readable) that the first
// commit's renamed copies of those libraries use (FloatAnimationKt = animateFloatAsState,
// DelegatingFloatAnimation and RangeSolver = the lazy list's animated scroll and fling, ...).
// Nothing in the app drives these copies (it runs the real libraries); where a real class fits, the
// name hands on to it (SpringSpec, Animatable, Channel, TwoWayConverter, ScrollScope, Density),
// else the class has exactly the members the copies use.
@file:Suppress("ClassName", "UNCHECKED_CAST", "unused", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.keyframes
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
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/** The composer's empty-slot marker under the name the loading indicators and handles give it. */
interface EmptyMarker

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
class SpringSpecAdapter(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Any?) :
    FloatSpec, FiniteAnimationSpec<Float> by spring(a, b, c as Float?)

/** A real float AnimationSpec as a FloatSpec. */
class FloatSpecRef(@JvmField val real: AnimationSpec<Float>) : FloatSpec, AnimationSpec<Float> by real

/** TwoWayConverter under its R8 name: the real converter. */
open class TwoWayConverterAdapter(@JvmField val real: TwoWayConverter<*, *>)

/** Float.VectorConverter. */
object FloatVectorConverter {
    @JvmField val a = TwoWayConverterAdapter(Float.VectorConverter)
}

/** The default visibility thresholds by converter (Float's 0.01, Int's 1). */
object VisibilityThresholds {
    @JvmField val a: Map<TwoWayConverterAdapter, Any> = mapOf(FloatVectorConverter.a to 0.01f, TwoWayConverterAdapter(Int.VectorConverter) to 1)
}

/** Animatable(initialValue, converter, visibilityThreshold): the real one; c its state. */
class uf(initialValue: Any?, converter: TwoWayConverterAdapter, visibilityThreshold: Any?) {
    @JvmField val real = Animatable(initialValue, converter.real as TwoWayConverter<Any?, AnimationVector>, visibilityThreshold)

    @JvmField val c = hh(real.asState())

    constructor(initialValue: Any?, converter: TwoWayConverterAdapter, visibilityThreshold: Any?, mask: Int) : this(initialValue, converter, visibilityThreshold)
}

/** A Channel: the real one. */
class fx(@JvmField val real: Channel<Any?>) : Channel<Any?> by real

/** Channel(capacity) as g(capacity, mask, onUndeliveredElement). */
object ChannelFactory {
    @JvmStatic fun g(capacity: Int, mask: Int, onUndeliveredElement: Any?): fx = fx(Channel(capacity))
}

/** A merged no-argument lambda: 5 sends second to the channel first; 15 calls first with second. */
class n5(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : Function0Adapter {
    override fun a(): Any? = when (kind.toInt()) {
        5 -> (first as fx).trySend(second).let { sx3.a }
        else -> (first as Function1Adapter).i(second)
    }
}

/**
 * animateValueAsState's effect: animates the animatable to each target the channel brings (the
 * newest one when several wait), with the spec and finished listener the states hold then.
 */
class vf(
    @JvmField val channel: fx,
    @JvmField val animatable: uf,
    @JvmField val spec: State<Any?>,
    @JvmField val listener: State<Any?>,
    completion: Any?,
) : Function2Adapter {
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

// --- SelectionContainer's content and handles (PointerContentLambda) ------------------------------
// Stand-ins: the selection manager, its selection and handles are foundation internals; the
// handle is a stand-in that shows an empty Box carrying the handle's modifier (its pointer input).

/** The composer's empty slot (Composer.Empty) under this name. */
object ComposeEmpty {
    @JvmField val value: EmptyMarker = AppDefaults.DEFAULT_ENTRY
}

/** A resolved text direction (ResolvedTextDirection) as a selection anchor holds it. */
class TextDirectionKind(@JvmField val real: ResolvedTextDirection)

/** One end of a selection: its direction, offset and selectable's id. */
class SelectionAnchor(@JvmField val direction: TextDirectionKind, @JvmField val offset: Int, @JvmField val selectableId: Long)

/** A selection: its start and end anchors, and whether they are crossed. */
class SelectionRange(@JvmField val start: SelectionAnchor, @JvmField val end: SelectionAnchor, @JvmField val crossed: Boolean)

/** A selectable text; layoutSupplier gives its layout (null before it is laid out). */
class SelectableEntry(@JvmField val layoutSupplier: () -> TextLayoutInfo?)

/**
 * The selection manager as the container's content reads it: whether it is active, whether the
 * handles show, the selection, the selectables by id, and the handles' packed positions.
 */
class SelectionController {
    var isActive: Boolean = false
    @JvmField val handlesVisible: MutableState<Boolean> = mutableStateOf(false)
    var selection: SelectionRange? = null
    @JvmField val selectables = HashMap<Long, SelectableEntry>()
    @JvmField var startHandlePosition: Long = 0L
    @JvmField var endHandlePosition: Long = 0L

    fun getSelectable(anchor: SelectionAnchor): SelectableEntry? = selectables[anchor.selectableId]
}

/** A line's height at a text offset, from the platform layout. */
object LineHeights {
    @JvmStatic fun at(layout: TextLayoutInfo, offset: Int): Float {
        val line = layout.layout.getLineForOffset(offset)
        return (layout.layout.getLineBottom(line) - layout.layout.getLineTop(line)).toFloat()
    }
}

/** The drag observer of a selection handle. */
interface DragObserver

/** The drag observer of the start (isStartHandle) or end handle of a controller's selection. */
class HandleDragObserver(@JvmField val isStartHandle: Boolean, @JvmField val controller: SelectionController) : DragObserver

/** A handle's packed position: kind 0 the start handle's, 1 the end handle's. */
class HandlePositionLambda(@JvmField val controller: SelectionController, @JvmField val kind: Byte) : AnimationJob {
    override fun run(): Any? = if (kind.toInt() == 0) controller.startHandlePosition else controller.endHandlePosition
}

/** The offset provider of a handle (positionGetter gives its packed position). */
class HandlePositionProvider(@JvmField val positionGetter: AnimationJob)

/** A handle's pointer input (stand-in: the drag detection is a foundation internal; it waits for nothing). */
class PointerHandlerLambda(@JvmField val observer: DragObserver, @JvmField val kind: Byte) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {}
}

/** Modifier.pointerInput(key, handler). */
object PointerInputModifiers {
    @JvmStatic fun withPointerInput(modifier: UiModifier, key: Any?, handler: PointerInputEventHandler): UiModifier =
        UiModifierRef.of(ModifierRef.unwrap(modifier).pointerInput(key, handler))
}

/** A selection handle (stand-in: an empty Box with the handle's modifier). */
object SelectionHandleView {
    @JvmStatic fun show(
        provider: HandlePositionProvider, isStartHandle: Boolean, direction: TextDirectionKind, crossed: Boolean,
        minTouchTargetSize: Long, lineHeight: Float, modifier: UiModifier, composer: ComposerAdapter, changed: Int,
    ) = ComposeCalls.box(ModifierRef.unwrap(modifier), composer.real)
}

/** The selection container's layout (stand-in: shows the content). */
object SelectionContainerLayout {
    @JvmStatic fun render(controller: SelectionController, content: ComposableLambdaHolder, composer: ComposerAdapter, changed: Int) {
        content.invoke(composer, 0)
    }
}

/** The selection container without a context menu (stand-in: shows the content). */
object SelectionContainerFallback {
    @JvmStatic fun render(controller: SelectionController, content: ComposableLambdaHolder, composer: ComposerAdapter, changed: Int) {
        content.invoke(composer, 0)
    }
}

// --- the overscroll's animate-to-zero (FloatAnimatable) ---------------------------------------------

/** Makes the coroutine scope that a FloatAnimatable holds, for a context (ScopeContext.immediate). */
interface CoroutineScopeFactory {
    fun create(context: ScopeContext): CoroutineScope
}

/** A float velocity: AnimationVector1D. */
typealias FloatValue = AnimationVector1D

/** Gets each new value of an animation. */
fun interface ValueConsumer {
    fun accept(value: Float)
}

/** MotionDurationScale (scaleFactor), found in the coroutine context under ContextKeys.animationScale. */
typealias AnimationScale = MotionDurationScale

object ContextKeys {
    @JvmField val animationScale = MotionDurationScale.Key
}

fun reportInvalidState(message: String): Nothing = throw IllegalStateException(message)

/** The context's MonotonicFrameClock; withFrame is its withFrameNanos. */
@OptIn(ExperimentalComposeApi::class)
fun frameClock(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

suspend fun <R> MonotonicFrameClock.withFrame(onFrame: (Long) -> R): R = withFrameNanos(onFrame)

/**
 * The frame steps of FloatAnimatable.animateToZero (a step, the last step). Their bodies move the
 * animatable's private value and velocity, which no other file can reach: stand-ins. The value
 * stays 0, so animateToZero never takes a step.
 */
fun AnimationStep(animatable: FloatAnimatable, scale: Float, onUpdate: ValueConsumer): (Long) -> Unit =
    { throw UnsupportedOperationException("FloatAnimatable's frame step") }

fun FinishAnimationAction(animatable: FloatAnimatable, onUpdate: ValueConsumer): (Long) -> Unit =
    { throw UnsupportedOperationException("FloatAnimatable's last frame step") }

/** The merged frame lambda called with no argument (after each frame); no file holds its bodies. */
operator fun FrameCallback.invoke(): Unit = throw UnsupportedOperationException("frame callback kind $kind")

// --- the progress indicators (LoadingAnimations, LayoutRenderer) ------------------------------------
// They hand on to Compose (rememberInfiniteTransition, keyframes, Canvas, semantics); the draw
// blocks draw with LoadingAnimations' own drawStrokeCap and drawProgressArc.

/** The current density (LocalDensity) as a DensityScale: UiLocals.DENSITY. */
object DensityLocal

object UiLocals {
    @JvmField val DENSITY: Any = DensityLocal
}

/** A real Density handed to project code as a DensityScale. */
class DensityRef(real: Density) : DensityScale, Density by real

/** The colour scheme's roles that the indicators default to. */
object DefaultColorHolder {
    @JvmField val primaryColor: (ColorScheme) -> Color = { it.primary }
    @JvmField val secondaryContainerColor: (ColorScheme) -> Color = { it.secondaryContainer }
}

/** An Easing under the name the indicators give it. */
interface EasingCurve : Easing

object EasingCurves {
    @JvmField val STANDARD: EasingCurve = curve(CubicBezierEasing(0.2f, 0f, 0f, 1f))
    @JvmField val EMPHASIZED: EasingCurve = curve(CubicBezierEasing(0.05f, 0.7f, 0.1f, 1f))

    private fun curve(easing: Easing): EasingCurve = object : EasingCurve, Easing by easing {}
}

/** A keyframe: its value and time, and the easing from it to the next one. */
class Keyframe(@JvmField val value: Float, @JvmField val timeMillis: Int) {
    @JvmField var easing: EasingCurve? = null
}

/** keyframes { } as the indicators fill it: durationMillis and at(value, time). */
class KeyframeConfig {
    @JvmField var durationMillis: Int = 300
    @JvmField val frames = ArrayList<Keyframe>()

    fun at(value: Float, timeMillis: Int): Keyframe = Keyframe(value, timeMillis).also { frames.add(it) }
}

/** The real KeyframesSpec of a KeyframeConfig. */
class KeyframeAnimation(config: KeyframeConfig) {
    @JvmField val real: KeyframesSpec<Float> = keyframes {
        durationMillis = config.durationMillis
        for (frame in config.frames) frame.value at frame.timeMillis using (frame.easing ?: LinearEasing)
    }
}

/** An InfiniteTransition. */
class LoopTransition(@JvmField val real: InfiniteTransition)

/** An animated float (the real State). */
class AnimatedFloat(@JvmField val real: State<Float>) {
    val value: Float get() = real.value
}

/** rememberInfiniteTransition(label) and its animateFloat(initial, target, spec, label). */
object InfiniteAnimations {
    @JvmStatic fun rememberTransition(label: String?, composer: ComposerAdapter, changed: Int): LoopTransition =
        LoopTransition(AuroraCalls.rememberInfiniteTransition(label ?: "InfiniteTransition", composer.real))

    @JvmStatic fun animateFloat(
        transition: LoopTransition, initial: Float, target: Float, spec: InfiniteRepeatableSpec<Float>,
        label: String?, composer: ComposerAdapter, changed: Int, defaults: Int,
    ): AnimatedFloat = AnimatedFloat(AuroraCalls.animateFloat(transition.real, initial, target, spec, label ?: "FloatAnimation", composer.real))
}

/** LayoutDirection as the draw blocks compare it. */
object Direction {
    @JvmField val Ltr = androidx.compose.ui.unit.LayoutDirection.Ltr
}

/** Modifier.semantics(mergeDescendants) { properties(this) }. */
object Semantics {
    @JvmStatic fun semantics(modifier: UiModifier, mergeDescendants: Boolean, properties: Mapper): UiModifier =
        UiModifierRef.of(ModifierRef.unwrap(modifier).semantics(mergeDescendants) { properties.invoke(this) })
}

/** Canvas(modifier) { onDraw(PaintScope) }. */
object DrawCanvas {
    @JvmStatic fun draw(modifier: UiModifier, onDraw: Mapper, composer: ComposerAdapter, changed: Int) =
        AuroraCalls.canvas(ModifierRef.unwrap(modifier), { scope: DrawScope -> onDraw.invoke(PaintScope(scope)); Unit }, composer.real)
}

/** Merged lambdas: 18 fills the spin's keyframes (6000 ms); 19 marks the semantics indeterminate. */
class SelectorLambda(@JvmField val kind: Byte) : Mapper {
    override fun execute(p1: Any?): Any? {
        if (kind.toInt() == 18) (p1 as KeyframeConfig).durationMillis = 6000
        else (p1 as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
        return sx3.a
    }
}

/** The progress (kind 4), kept within 0..1. */
class ProgressReader(@JvmField val progress: AnimationJob, @JvmField val kind: Byte) : AnimationJob {
    override fun run(): Any? = (progress.invoke() as Float).coerceIn(0f, 1f)
}

/** The progress semantics (kind 3): the reader's value in 0..1. */
class ProgressSemantics(@JvmField val reader: AnimationJob, @JvmField val kind: Byte) : Mapper {
    override fun execute(p1: Any?): Any? {
        (p1 as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo(reader.invoke() as Float, 0f..1f)
        return sx3.a
    }
}

private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

private fun width(scope: PaintScope): Float = Float.fromBits((scope.size() shr 32).toInt())

private fun height(scope: PaintScope): Float = Float.fromBits(scope.size().toInt())

/** The bar's stop indicator (kind 1): a dot of the colour at the bar's end. */
class ColorLambda(@JvmField val color: Long, @JvmField val kind: Byte) : Mapper {
    override fun execute(p1: Any?): Any? {
        val scope = p1 as PaintScope
        val radius = height(scope) / 2f
        PaintScope.drawCircle(scope, color, radius, pack(width(scope) - radius, radius), 1f, 120)
        return sx3.a
    }
}

/** The spinning circle: the track, then the arc (sweep of a turn) at rotation plus spin. */
class CircleDrawer(
    @JvmField val sweep: AnimatedFloat, @JvmField val strokeCap: Int, @JvmField val gap: Float, @JvmField val strokeWidth: Float,
    @JvmField val rotation: AnimatedFloat, @JvmField val spin: AnimatedFloat, @JvmField val trackColor: Long,
    @JvmField val strokeStyle: StrokeStyle, @JvmField val color: Long,
) : Mapper {
    override fun execute(p1: Any?): Any? {
        val scope = p1 as PaintScope
        LoadingAnimations.drawStrokeCap(scope, 0f, 360f, trackColor, strokeStyle)
        LoadingAnimations.drawStrokeCap(scope, rotation.value + spin.value - 90f, sweep.value * 360f, color, strokeStyle)
        return sx3.a
    }
}

/** The bar of a progress: the indicator up to it, the track after it (past the gap), the stop indicator. */
class RingDrawer(
    @JvmField val strokeCap: Int, @JvmField val gap: Float, @JvmField val progress: AnimationJob,
    @JvmField val trackColor: Long, @JvmField val color: Long, @JvmField val stopIndicator: Mapper,
) : Mapper {
    override fun execute(p1: Any?): Any? {
        val scope = p1 as PaintScope
        val value = progress.invoke() as Float
        val gapFraction = if (value > 0f) scope.toPx(gap) / width(scope) else 0f
        LoadingAnimations.drawProgressArc(scope, minOf(value + gapFraction, 1f), 1f, trackColor, height(scope), strokeCap)
        LoadingAnimations.drawProgressArc(scope, 0f, value, color, height(scope), strokeCap)
        stopIndicator.invoke(scope)
        return sx3.a
    }
}

/** The running bar: the track, then two segments (second to first, fourth to third). */
class DotsDrawer(
    @JvmField val strokeCap: Int, @JvmField val gap: Float, @JvmField val first: AnimatedFloat, @JvmField val trackColor: Long,
    @JvmField val second: AnimatedFloat, @JvmField val color: Long, @JvmField val third: AnimatedFloat, @JvmField val fourth: AnimatedFloat,
) : Mapper {
    override fun execute(p1: Any?): Any? {
        val scope = p1 as PaintScope
        LoadingAnimations.drawProgressArc(scope, 0f, 1f, trackColor, height(scope), strokeCap)
        LoadingAnimations.drawProgressArc(scope, second.value, first.value, color, height(scope), strokeCap)
        LoadingAnimations.drawProgressArc(scope, fourth.value, third.value, color, height(scope), strokeCap)
        return sx3.a
    }
}

/** loadingCircle's restart lambda: calls it again with the same arguments. */
class CircleRecomposer(
    @JvmField val modifier: UiModifier, @JvmField val color: Long, @JvmField val strokeWidth: Float, @JvmField val trackColor: Long,
    @JvmField val strokeCap: Int, @JvmField val gap: Float, @JvmField val changed: Int, @JvmField val defaults: Int,
) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? {
        LoadingAnimations.loadingCircle(modifier, color, strokeWidth, trackColor, strokeCap, gap, obj as UiComposer, ChangedFlags.update(changed or 1), defaults)
        return sx3.a
    }
}

/** loadingDots' restart lambda: calls it again with the same arguments. */
class DotsRecomposer(
    @JvmField val modifier: UiModifier, @JvmField val color: Long, @JvmField val dotColor: Long,
    @JvmField val strokeCap: Int, @JvmField val gap: Float, @JvmField val changed: Int,
) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? {
        LoadingAnimations.loadingDots(modifier, color, dotColor, strokeCap, gap, obj as UiComposer, ChangedFlags.update(changed or 1))
        return sx3.a
    }
}
