/*
 * Emits entries, keys or values from a hash table's occupied slots to a collector. Modes 0 and 1
 * read a TableSource, mode 2 a SetSource and any other mode a ListSource, so a mismatched source
 * fails its cast. occupiedSlots turns control words into indices into the parallel keys and values
 * arrays.
 */
package unnamed

private class MapEntryEmitter(
    private val mode: Byte,
    private val source: Any,
    private val collector: EntryCollector,
) {
    suspend fun run() {
        when (mode.toInt()) {
            0 -> {
                val table = (source as TableSource).table
                // Each emitted entry pairs a slot's key and value with the constant 1.
                occupiedSlots(table.controlBytes).forEach { i ->
                    collector.emit(
                        MapEntry(
                            table.keys[i],
                            table.values[i],
                            1,
                        ),
                    )
                }
            }
            1 -> {
                val table = (source as TableSource).table
                occupiedSlots(table.controlBytes).forEach { i ->
                    collector.emit(table.keys[i])
                }
            }
            2 -> {
                val table = (source as SetSource).table
                occupiedSlots(table.controlBytes).forEach { i ->
                    collector.emit(table.keys[i])
                }
            }
            else -> {
                val table = (source as ListSource).table as SlotTable
                occupiedSlots(table.controlBytes).forEach { i ->
                    collector.emit(table.values[i])
                }
            }
        }
    }

    private fun occupiedSlots(controlBytes: LongArray): List<Int> = buildList {
        // 0x8080808080808080: the high bit of every control byte
        val highBits = -0x7f7f7f7f7f7f7f80L
        // The last control word is not scanned, and the final scanned word covers only 7 slots
        val lastGroup = controlBytes.size - 2
        for (group in 0..lastGroup) {
            var controlWord = controlBytes[group]
            // Skip words whose slots are all empty or deleted
            if (((controlWord.inv() shl 7) and controlWord and highBits) != highBits) {
                // With 3 control words lastGroup is 1: group 0 gives 8 - 0 = 8 slots, and group 1
                // gives 8 - 1 = 7.
                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    val controlByte = controlWord and 0xFFL
                    // A clear high bit marks an occupied slot; slot 3 of group 2 yields index 19.
                    if (controlByte < 0x80L) {
                        add(group * 8 + slot)
                    }
                    controlWord = controlWord shr 8
                }
                if (slotCount != 8) {
                    return@buildList
                }
            }
        }
    }
}
