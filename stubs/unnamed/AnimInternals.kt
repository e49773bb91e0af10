// Adapters and stand-ins: the Compose animation and foundation names (R8 and readable) that the first
// commit's renamed copies of those libraries use (FloatAnimationKt = animateFloatAsState,
// DelegatingFloatAnimation and RangeSolver = the lazy list's animated scroll and fling, ...).
// Nothing in the app drives these copies (it runs the real libraries); where a real class fits, the
// name hands on to it (SpringSpec, Animatable, Channel, TwoWayConverter, ScrollScope, Density),
// else the class has exactly the members the copies use.
@file:Suppress("ClassName", "UNCHECKED_CAST", "unused", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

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
