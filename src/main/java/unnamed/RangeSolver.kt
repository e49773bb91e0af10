/*
 * Scrolls a lazy layout to an item index in animated steps and then settles on an exact offset. If
 * the target is already visible, solve goes straight to the final phase by throwing
 * TargetReachedException. Otherwise it repeatedly animates toward the target, each step covering
 * up to a fling distance, while ScrollStepHandler shares the mutable flags and counters through
 * Ref holders. In the catch block, a last animation covers the remaining distance plus
 * scrollOffset, and scrollTo then sets the exact position. isInRange and isPastTarget judge
 * position from the first visible item.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

object RangeSolver {

    @JvmField
    val EMPTY_ARRAY: Array<Element> = emptyArray()

    // Runs the stepped scroll animation towards the item at the given index.
    @JvmStatic
    suspend fun solve(scope: DelegatingFloatAnimation, index: Int, scrollOffset: Int, density: DensityScale) {
        // A negative index is rejected before any animation starts.
        if (!(index >= 0)) {
            Preconditions.fail("Index should be non-negative")
        }
        try {
            // Fling, maximum and minimum step distances are converted from density units to pixels
            // for the current screen.
            val maximumFlingDistance = density.toPixels(2500f)
            val maxScrollPx = density.toPixels(1500f)
            val minScrollPx = density.toPixels(50f)
            // Ref holders let ScrollStepHandler read and change these values between steps.
            val keepGoing = Ref.BooleanRef()
            keepGoing.element = true
            val animation = Ref.ObjectRef<AnimationSnapshot>()
            animation.element = lookupInit(0f, 30)

            if (isInRange(scope, index)) {
                throw TargetReachedException(DelegatingFloatAnimation.lookupOffset(scope, index), animation.element)
            }
            // Direction is fixed once, from where the target lies relative to the first visible
            // item, and not recomputed on each step.
            val forward = index > (scope.layoutState as LazyLayoutInfo).firstVisibleIndex()
            val loops = Ref.IntRef()
            loops.element = 1
            // The loop ends when keepGoing is cleared or the layout reports no items.
            while (keepGoing.element && (scope.layoutState as LazyLayoutInfo).layoutInfo().itemCount > 0) {
                val distance = DelegatingFloatAnimation.lookupOffset(scope, index)
                // The sign comes from forward, not from the distance: a distance of 20 with a
                // minimum of 50 gives a step of 50 (or -50 backward), and 4000 with a fling limit
                // of 2500 gives ±2500.
                val estimatedPxToTravel: Float = if (abs(distance) < maximumFlingDistance) {
                    val stepSize = max(abs(distance.toFloat()), minScrollPx)
                    if (forward) stepSize else -stepSize
                } else if (forward) {
                    maximumFlingDistance
                } else {
                    -maximumFlingDistance
                }

                // The velocity is reset to zero before each step, and sequential is derived from
                // that reset state.
                val state = copyWithVelocity(animation.element, 0f)
                animation.element = state
                val previousValue = Ref.FloatRef()
                val current = animation.element
                val sequential =
                    (current.typeConverter.convertFromVector(current.velocityVector) as Number).toFloat() != 0f
                runAnimation(
                    state,
                    estimatedPxToTravel,
                    null,
                    sequential,
                    ScrollStepHandler(
                        scope,
                        index,
                        estimatedPxToTravel,
                        previousValue,
                        keepGoing,
                        forward,
                        maxScrollPx,
                        loops,
                        scrollOffset,
                        animation,
                    ),
                    2,
                )
                // loops counts completed steps and is shared with the step handler.
                loops.element++
            }
        } catch (found: TargetReachedException) {
            val state = copyWithVelocity(found.state, 0f)
            // For example, 120 px still to the item plus a scrollOffset of 30 gives a final
            // animation of 150 px.
            val distance = found.distance + scrollOffset
            val previousValue = Ref.FloatRef()
            val sequential =
                (state.typeConverter.convertFromVector(state.velocityVector) as Number).toFloat() != 0f
            runAnimation(state, distance, null, sequential, FinalStepHandler(distance, previousValue, scope, 1), 2)
            (scope.layoutState as LazyLayoutInfo).scrollTo(index, scrollOffset)
        }
    }

    @JvmStatic
    fun isPastTarget(forward: Boolean, scope: DelegatingFloatAnimation, index: Int): Boolean {
        // Going forward, the target is passed once the first visible item is beyond it, or is the
        // target itself with a positive offset; going backward, the comparisons flip.
        val layoutState = scope.layoutState as LazyLayoutInfo
        if (forward) {
            return when {
                layoutState.firstVisibleIndex() > index -> true
                layoutState.firstVisibleIndex() == index && layoutState.firstVisibleOffset() > 0 -> true
                else -> false
            }
        } else {
            return when {
                layoutState.firstVisibleIndex() < index -> true
                layoutState.firstVisibleIndex() == index && layoutState.firstVisibleOffset() < 0 -> true
                else -> false
            }
        }
    }

    @JvmStatic
    fun isInRange(scope: DelegatingFloatAnimation, index: Int): Boolean {
        // True when index lies between the first visible index and lastVisibleIndex, both
        // inclusive.
        val firstVisibleItemIndex = (scope.layoutState as LazyLayoutInfo).firstVisibleIndex()
        return index <= scope.lastVisibleIndex() && firstVisibleItemIndex <= index
    }
}
