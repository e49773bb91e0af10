// Adapters and stand-ins: the names that the chat session's leftover copies of Compose internals
// use (SliderValueUpdate: a semantics scroll by offset and an anchored-draggable settle;
// ValueUpdateCoroutine: an elevation animated between interactions), under their R8 names. The real libraries do the work where they expose it; the app never drives these
// copies, and each name here has exactly the members those copies call.
@file:Suppress("ClassName", "unused")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlin.coroutines.Continuation

// --- SliderValueUpdate kind 0 (scrolls a node by an offset through its semantics) ----------------

/** The scrolled node's holder: a = its semantics node. */
class ScrollNodeHolder(@JvmField val a: SemanticsNodeR8)

/** SemanticsActions (R8 names): e = ScrollByOffset. */
object SemanticsActionKeys {
    @JvmField val e = SemanticsPropertyKeyValue("ScrollByOffset")
}

/** SemanticsConfiguration.get: the value under a key. */
fun SemanticsConfigurationR8.d(key: SemanticsPropertyKeyValue): Any? = e.g(key)

// --- SliderValueUpdate kind 1 (settles an anchored-draggable state) ------------------------------

/** The state's current value (the library keeps its state private) as a State. */
val AnchoredDraggableState<Any?>.g: State<Any?> get() = derivedStateOf { currentValue }

/** requireOffset, anchors and anchoredDrag(target, priority, block): the real ones. */
fun AnchoredDraggableState<Any?>.f(): Float = requireOffset()
val AnchoredDraggableState<Any?>.d: DraggableAnchors<Any?> get() = anchors
suspend fun AnchoredDraggableState<Any?>.b(target: Any?, priority: MutatePriority, block: AnchoredDragBlock) =
    anchoredDrag(target, priority) { anchors, latest -> block.invoke(this, anchors, latest) }

/** computeTarget(offset, velocity, current): private to the library; no file holds its body. */
fun AnchoredDraggableState<Any?>.c(offset: Float, velocity: Float, current: Any?): Any? =
    throw UnsupportedOperationException("computeTarget")

/** DraggableAnchors.hasPositionFor: the real one. */
fun DraggableAnchors<Any?>.i(value: Any?): Boolean = hasPositionFor(value)

/** anchoredDrag's block: animates to the target, as AnimatedValueCollector does, with the state's snap spec. */
class AnchoredDragBlock(@JvmField val state: AnchoredDraggableState<Any?>, @JvmField val velocity: Float, completion: Continuation<*>?) {
    suspend fun invoke(scope: AnchoredDragScope, anchors: DraggableAnchors<Any?>, target: Any?) =
        AnimatedValueCollector(AnchoredDraggableHolder(state), velocity, FloatSpecRef(state.snapAnimationSpec))(scope, anchors, target)
}

// --- ValueUpdateCoroutine (an elevation animated towards its target, material3's private one) ---

/** The animated elevation: the real Animatable of a Dp. */
typealias ElevationAnimatable = Animatable<Dp, AnimationVector1D>

/** The elevation it animates to (targetState.value) and its amount in dp; update = snapTo. */
val ElevationAnimatable.targetState: State<Dp> get() = derivedStateOf { targetValue }
val Dp.amount: Float get() = value
suspend fun ElevationAnimatable.update(value: Dp) = snapTo(value)

/** Dp's equality of two amounts, and a Dp of an amount. */
object ValueUtils {
    fun equal(a: Float, b: Float): Boolean = a.compareTo(b) == 0
}

fun ValueUtils(amount: Float): Dp = Dp(amount)

/** The button's elevation levels (the library keeps them private): the one the copy compares with. */
class ElevationLevels(@JvmField val referenceLevel: Float)

/** A press at a packed position (x high, y low), as the copy makes it. */
fun StepZero(position: Long): StateEvent = PressInteraction.Press(Offset(position))

/**
 * Animates the elevation to target (from the interaction left, to the one entered): the real
 * animateTo; the library's interaction-specific specs are private, so its default spring serves.
 */
suspend fun applyAnimated(holder: ElevationAnimatable, target: Float, from: StateEvent?, to: StateEvent) {
    holder.animateTo(Dp(target))
}
