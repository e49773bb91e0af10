/*
 * Caches one horizontal text position per key and, in its second form, adds mapped float amounts
 * into the same cached value. The constructor decides which delegate is held. computeLineOffset
 * casts it to TextLayoutInfo and accumulate casts it to FloatMapper, so each method works only
 * with the matching constructor.
 */
package unnamed

class CaretOffsetTracker {
    var cachedValue = 0f
    var lastKey: Int
    val delegate: Any

    constructor(delegate: TextLayoutInfo) {
        this.delegate = delegate
        lastKey = -1
    }

    constructor(lastKey: Int, delegate: FloatMapper) {
        this.lastKey = lastKey
        this.delegate = delegate
    }

    fun computeLineOffset(offset: Int, affinity: Boolean, cache: Boolean, primary: Boolean): Float {
        val tracker = delegate as TextLayoutInfo
        var atBoundary = false
        // Boundary detection runs only when affinity is set; otherwise the offset is treated as
        // inside its line.
        if (affinity) {
            val line = LayoutLines.lineForOffset(tracker.layout, offset, affinity)
            val lineStart = tracker.layout.getLineStart(line)
            val lineEnd = tracker.lineEnd(line)
            atBoundary = offset == lineStart || offset == lineEnd
        }
        // Four cache slots per offset, one for each primary/boundary combination.
        val segment = if (primary) {
            if (atBoundary) 0 else 1
        } else if (atBoundary) {
            2
        } else {
            3
        }
        // For example, offset 7, primary and not at a boundary, gives 7 * 4 + 1 = 29.
        val key = offset * 4 + segment
        // Only the most recent key is kept, so a hit needs the same offset and combination as the
        // last cached call.
        if (lastKey == key) {
            return cachedValue
        }
        val lineOffset = if (primary) {
            tracker.primaryPosition(offset, affinity)
        } else {
            tracker.secondaryPosition(offset, affinity)
        }
        // With cache false the position is computed without replacing the stored entry.
        if (cache) {
            lastKey = key
            cachedValue = lineOffset
        }
        return lineOffset
    }

    suspend fun accumulate(amount: Float) {
        val mapper = delegate as FloatMapper
        val result = mapper.map(amount)
        cachedValue += (result as Number).toFloat()
    }
}
