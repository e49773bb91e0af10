/*
 * Passes a note write through MemoryConsolidator.decide and turns each decision into a
 * ToolMemoryWrite result. Held, Suppressed and Duplicate decisions return an id taken from the
 * decision and write nothing to the database. Merged updates an existing note in place, and Stored
 * inserts a new row. The public saveNote forwards to the private noteSave with expiresAt,
 * messageId and whenAt set to null, and passes createdAt as the timestamp override.
 */
package unnamed

import com.garveno.baic2.core.model.MemoryConsolidator
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource

/**
 * Writes a note according to the consolidator's decision: held, suppressed,
 * duplicate, merged into an existing note, or stored as a new one.
 */
private suspend fun CommunicationModule.noteSave(
    content: String,
    existing: List<Note>,
    globalExisting: List<Note>,
    pending: MutableList<Note>,
    importance: Int,
    now: Long,
    expiresAt: Long?,
    kind: NoteKind,
    conversationId: Long?,
    messageId: Long?,
    whenAt: Long?,
    timestampOverride: Long?,
    source: NoteSource,
    entities: List<String>,
): ToolMemoryWrite {
    val decision = MemoryConsolidator.decide(content, existing, globalExisting, pending)
    return when (decision) {
        is MemoryConsolidator.Decision.Held -> ToolMemoryWrite.Held(noteId = decision.holdId)
        is MemoryConsolidator.Decision.Suppressed -> ToolMemoryWrite.Suppressed(noteId = decision.noteId)
        is MemoryConsolidator.Decision.Duplicate -> ToolMemoryWrite.Duplicate(existingId = decision.noteId)
        is MemoryConsolidator.Decision.Merged -> {
            // A merge target that is missing from existing falls back to a Duplicate result for
            // that id, so no update is attempted.
            val target = existing.find { it.id == decision.noteId } ?: return ToolMemoryWrite.Duplicate(existingId = decision.noteId)
            // Runs before the database update below, with the note as it was loaded into existing.
            rememberNote(target)
            // The note's content is replaced by the new content, and its importance never drops:
            // an existing 4 with a requested 2 stays 4, while a requested 9 is clamped to 5 and
            // becomes 5.
            database.getNoteEntityDao().updateMergedContent(
                id = target.id,
                content = content,
                importance = maxOf(target.importance, importance.coerceIn(1, 5)),
                expiresAt = expiresAt,
                messageId = messageId,
                updatedAt = now,
            )
            // Makes a second DAO call on the same id with the same now, after the merged content
            // has been written.
            database.getNoteEntityDao().touch(target.id, now)
            ToolMemoryWrite.Merged(noteId = target.id, previousContent = decision.previousContent)
        }
        is MemoryConsolidator.Decision.Stored -> {
            // An explicit timestamp is clamped to at least 1; without one the current time is used.
            val timestamp = timestampOverride?.coerceAtLeast(1L) ?: now
            // The value insertNote returns is reported as the new note's id. For the weight, a
            // bestSimilarity of 0.4 gives 1.3, while 0.55 gives 1.0.
            val saved = database.getNoteEntityDao().insertNote(
                NoteEntity(
                    0L,
                    kind.name,
                    content,
                    importance.coerceIn(1, 5),
                    false,
                    conversationId,
                    messageId,
                    whenAt,
                    expiresAt,
                    timestamp,
                    now,
                    0L,
                    0,
                    // Notes unlike anything already stored get a higher weight.
                    if (decision.bestSimilarity < 0.55) 1.3 else 1.0,
                    source.name,
                    MemoryText.encodeEntities(entities),
                    false,
                    null,
                    false,
                ),
            )
            // The similarIds and conflicts from the decision are passed through to the result
            // unchanged.
            ToolMemoryWrite.Stored(noteId = saved, similarIds = decision.similarIds, conflicts = decision.conflicts)
        }
    }
}

/** memory_write's store step: [noteSave], as AddNoteTool, the curator and a backup's import call it. */
suspend fun CommunicationModule.saveNote(
    content: String,
    existing: List<Note>,
    globalExisting: List<Note>,
    pending: MutableList<Note>,
    importance: Int,
    now: Long,
    conversationId: Long?,
    kind: NoteKind,
    source: NoteSource,
    entities: List<String>,
    createdAt: Long? = null,
): ToolMemoryWrite =
    noteSave(content, existing, globalExisting, pending, importance, now, null, kind, conversationId, null, null, createdAt, source, entities)

