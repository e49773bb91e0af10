/*
 * Adjusts a value through two provider checkpoints. It offsets the value by the first awaited
 * checkpoint and derives an offset from that. It then subtracts the offset, less the second
 * checkpoint, from the original value.
 */
package unnamed

class TimestampAdjustCoroutine(
    private val source: ScheduleState,
) {
    suspend fun adjust(value: LongResult): LongResult {
        val firstCheckpoint = source.provider.awaitValue(value)
        val firstOffset = value.sub(firstCheckpoint)
        val offsetValue = source.computeOffset(firstOffset)
        val offsetDelta = firstOffset.sub(offsetValue)
        val secondCheckpoint = source.provider.resumeOnSuspend(
            source = offsetDelta,
            target = offsetValue,
        )
        return value.sub(offsetValue.sub(secondCheckpoint))
    }
}
