/*
 * The two public constructors set kind and target type together, so the casts in invoke match what
 * was stored. Only the draggable form puts anything other than 0 in value, where it holds the
 * velocity.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.semantics.ScrollAxisRange

/**
 * Runs one of two suspend bodies, picked by [kind]: scrolling a node vertically
 * by a delta, or settling a draggable state towards its next target.
 */
class SliderValueUpdate private constructor(
    val kind: Byte,
    val target: Any?,
    val value: Float,
) {

    constructor(scroller: ScrollNodeHolder) : this(0, scroller, 0f)

    constructor(state: AnchoredDraggableHolder, velocity: Float) : this(1, state, velocity)

    suspend operator fun invoke(argument: Any?): Any? = when (kind.toInt()) {
        0 -> scrollBy(target as ScrollNodeHolder, (argument as Number).toFloat())
        else -> {
            settle(target as AnchoredDraggableHolder, value)
            Unit
        }
    }

    private suspend fun scrollBy(scroller: ScrollNodeHolder, delta: Float): Float {
        val config = scroller.a.d
        // Fails with IllegalStateException when the node has no action stored under
        // SemanticsActionKeys.e.
        val scrollByOffset = checkNotNull(config.e.g(SemanticsActionKeys.e) as (suspend (BoxedOffset) -> BoxedOffset)?)
        config.d(SemanticsPropertiesR8.w) as ScrollAxisRange
        // Packs (0, delta) into a single offset value
        val offset = BoxedOffset((0.0f.toRawBits().toLong() shl 32) or (delta.toRawBits().toLong() and 0xffffffffL))
        val result = scrollByOffset(offset)
        return Float.fromBits((result.a and 0xffffffffL).toInt())
    }

    private suspend fun settle(state: AnchoredDraggableHolder, velocity: Float) {
        val draggable = state.d
        val current = draggable.g.value
        val next = draggable.c(draggable.f(), velocity, current)
        // When next passes draggable.d.i, the drag settles at next. Otherwise it settles back at
        // the current value, with the same velocity either way.
        if (draggable.d.i(next)) {
            draggable.b(next, MutatePriority.Default, AnchoredDragBlock(draggable, velocity, null))
        } else {
            draggable.b(current, MutatePriority.Default, AnchoredDragBlock(draggable, velocity, null))
        }
    }
}
