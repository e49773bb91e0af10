package unnamed

/**
 * Walks the occupied slots of [source]'s table in order, records each slot index in [sink]
 * and yields the value stored in that slot.
 */
class SlotBytesScanner(
    private val source: Producer,
    private val sink: SegmentCursor,
) {
    suspend fun SequenceScope<Any?>.scan() {
        val words = source.table.words
        val lastIndex = words.size - 2
        if (lastIndex < 0) return
        var i = 0
        while (true) {
            var word = words[i]
            // A word whose slots are all empty or deleted is skipped as a whole.
            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Only the last word may hold fewer than eight slots.
                val len = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until len) {
                    // A control byte below 0x80 marks an occupied slot; empty and deleted markers
                    // have the high bit set.
                    if ((word and 0xFF) < 0x80) {
                        // Eight slots per word, so byte 3 of word 2 is slot 19.
                        val pos = (i shl 3) + j
                        // Set before yielding so the consumer sees the slot of the yielded value.
                        sink.pos = pos
                        yield(source.table.bytes[pos])
                    }
                    word = word shr 8
                }
                if (len != 8) return
            }
            if (i == lastIndex) return
            i++
        }
    }
}
