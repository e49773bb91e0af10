package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.Note

/**
 * What a memory write (NoteSaveContinuation) runs on: the database, and the revision kept of a
 * note before a merge replaces its text.
 */
class CommunicationModule(
    @JvmField val database: Baic2Database,
) {
    /** Keeps [note]'s text as a revision (the eight newest of a note are kept). */
    suspend fun rememberNote(note: Note) {
        database.getNoteRevisionDao().insert(
            NoteRevisionRecord(
                noteId = note.id,
                content = note.content,
                importance = note.importance,
                entities = MemoryText.encodeEntities(note.entities),
                replacedAt = System.currentTimeMillis(),
            ),
        )
        database.getNoteEntityDao().pruneRevisions(note.id)
    }
}

/** The outcome of one memory write, as memory_write reports it. */
sealed class ToolMemoryWrite {
    data class Held(val noteId: Long) : ToolMemoryWrite()

    data class Suppressed(val noteId: Long) : ToolMemoryWrite()

    data class Duplicate(val existingId: Long) : ToolMemoryWrite()

    data class Merged(val noteId: Long, val previousContent: String) : ToolMemoryWrite()

    data class Stored(val noteId: Long, val similarIds: List<Long>, val conflicts: List<com.garveno.baic2.core.model.MemoryConsolidator.Conflict>) : ToolMemoryWrite()

    /** The outcome as one line of the tool's result; the ids in the memory prompt's form (MemoryDbQuery 16 and 27). */
    fun text(): String = when (this) {
        is Held -> "Not stored: the same note is already in this write (${MemoryDbQuery(16.toByte()).invoke(noteId)})."
        is Suppressed -> "Not stored: it was forgotten on purpose (${MemoryDbQuery(16.toByte()).invoke(noteId)})."
        is Duplicate -> "Already known as ${MemoryDbQuery(16.toByte()).invoke(existingId)}."
        is Merged -> "Note ${MemoryDbQuery(16.toByte()).invoke(noteId)} updated (it said: $previousContent)."
        is Stored -> buildString {
            append("Stored note ${MemoryDbQuery(16.toByte()).invoke(noteId)}.")
            if (similarIds.isNotEmpty()) append(" Related: " + similarIds.joinToString(", ") { MemoryDbQuery(16.toByte()).invoke(it).toString() } + ".")
            if (conflicts.isNotEmpty()) append(" It may contradict #" + conflicts.joinToString(", #") { MemoryDbQuery(27.toByte()).invoke(it).toString() } + ".")
        }
    }
}
