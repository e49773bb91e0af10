/*
 * Nested-scroll handler for the post-scroll and post-fling phases, active only while enabled.
 * Leftover scroll delta goes to the scrollable when no scroll is in progress. Leftover fling
 * velocity starts a fling unless one is already running.
 */
package unnamed

class ThrottledSource(
    val state: ScheduleState,
    var enabled: Boolean,
) : LongSource {
    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        if (enabled) {
            val logic = state
            if (!logic.scrollable.isScrollInProgress()) {
                // The delta is converted to the axis and direction-adjusted before dispatch, and
                // the consumed amount is converted back to an offset.
                return logic.toOffset(
                    logic.reverseIfNeeded(
                        logic.scrollable.dispatchRawDelta(logic.reverseIfNeeded(logic.toAxis(available)))
                    )
                )
            }
        }
        return 0L
    }

    override suspend fun onPostFling(consumed: Long, available: Long): LongResult {
        var left: Long
        if (enabled) {
            val logic = state
            if (logic.isFlinging) {
                left = 0L
            } else {
                left = logic.fling(available).packedValue
            }
            // The result is the consumed velocity: available minus what the fling left over. While
            // already flinging, the full available velocity is reported as consumed.
            left = LongResult.minus(available, left)
        } else {
            left = 0L
        }
        return LongResult(left)
    }
}
