/*
 * Animates a drag from the state's current offset to the offset that the anchors give for a
 * target, using the given velocity and animation spec. A target whose offset is NaN skips the
 * animation.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.DraggableAnchors

class AnimatedValueCollector(
    val state: AnchoredDraggableHolder,
    val velocity: Float,
    val animationSpec: FloatSpec,
) {

    suspend operator fun invoke(scope: AnchoredDragScope, anchors: DraggableAnchors<Any?>, target: Any?) {
        val targetOffset = anchors.d(target)
        if (!targetOffset.isNaN()) {
            val previous = FloatRef()
            // Starts from 0 while the current offset is not yet known
            previous.e = if (state.d.i.g().isNaN()) 0.0f else state.d.i.g()
            CoroutineTimeout.animateValue(previous.e, targetOffset, velocity, animationSpec, DragToValueBlock(scope, previous, 1))
        }
    }
}
