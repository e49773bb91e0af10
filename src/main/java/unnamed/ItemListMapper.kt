/*
 * Converts a list of stored entities to model objects and passes the mapped list to the downstream
 * continuation, returning Unit. Mode 0 treats the input as notes; any other mode treats it as
 * curator runs.
 */
package unnamed

internal class ItemListMapper(private val downstream: CompletionContinuation, private val converter: MemoryRepository, private val mode: Byte) : CompletionContinuation {
    override suspend fun mapAll(o: Any?): Any? = when (mode.toInt()) {
        0 -> {
            val notes = o as List<NoteEntity>
            downstream.mapAll(notes.map(converter.mapper::toNote))
            Unit
        }
        else -> {
            val runs = o as List<CuratorRunEntity>
            downstream.mapAll(runs.map(converter::toCuratorRun))
            Unit
        }
    }
}
