package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState

object ElapsedTimer {

    val defaultHandler = f03()

    val defaultFlags = jl0(1)

    val defaultSettings = g03()

    fun create(source: ScrollableState, settings: Orientation, primaryFlag: Boolean, secondaryFlag: Boolean, handler: MutableInteractionSourceAdapter): ModifierAdapter {
        return e03(source, settings, primaryFlag, secondaryFlag, handler)
    }

    /**
     * consumed is filled by ScrollByBlock during the scroll. scroller.i converts the total into the returned
     * offset.
     */
    suspend fun scrollBy(scroller: AxisScrollLogic, offset: Long): BoxedOffset {
        val consumed = FloatRef()
        scroller.g(MutatePriority.Default, ScrollByBlock(scroller, offset, consumed, null))
        // The consumed amount is turned back into an offset
        return BoxedOffset(scroller.i(consumed.e))
    }
}
