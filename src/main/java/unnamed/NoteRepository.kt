package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource

/**
 * The memory notes as the note tools use them: write, read, list, edit (keeping the replaced text
 * as a revision), delete with links and revisions, and search; a new note is checked against the
 * holds first.
 */
class NoteRepository(
    val database: Baic2Database,
    val mapper: EntityMapper,
) {
    /**
     * Stores a note and returns its id. Importance is clamped to 1..5; entities are trimmed, blank
     * ones dropped and repeats removed.
     */
    suspend fun addNote(
        content: String,
        kind: NoteKind = NoteKind.FACT,
        importance: Int = DEFAULT_IMPORTANCE,
        entities: List<String> = emptyList(),
        source: NoteSource = NoteSource.USER,
        pinned: Boolean = false,
        conversationId: Long? = null,
    ): Long {
        val now = System.currentTimeMillis()
        return database.getNoteEntityDao().insert(
            NoteEntity(
                kind = kind.name,
                content = content,
                importance = importance.coerceIn(1, 5),
                pinned = pinned,
                conversationId = conversationId,
                createdAt = now,
                updatedAt = now,
                lastAccessedAt = 0L,
                accessCount = 0,
                strength = 1.0,
                source = source.name,
                entities = MemoryText.encodeEntities(cleanEntities(entities)),
                suppressed = false,
                archived = false,
            ),
        )
    }

    /** The note with this id, archived or not; reading it counts as an access. */
    suspend fun getNote(id: Long): Note? {
        val dao = database.getNoteEntityDao()
        val record = dao.getById(id) ?: return null
        val touched = record.copy(lastAccessedAt = System.currentTimeMillis(), accessCount = record.accessCount + 1)
        dao.update(touched)
        return mapper.toNote(touched)
    }

    /** The notes neither archived nor suppressed, pinned first, then the latest updated; at most [limit]. */
    suspend fun listNotes(limit: Int): List<Note> =
        database.getNoteEntityDao().getActive()
            .asSequence()
            .filter { !it.suppressed }
            .take(limit.coerceAtLeast(0))
            .map(mapper::toNote)
            .toList()

    /**
     * Changes the fields given (null keeps one). When the content, importance or entities change,
     * the text it had is kept as a revision (the eight newest are kept). Returns the note as
     * stored, or null when there is no note with this id.
     */
    suspend fun updateNote(
        id: Long,
        content: String? = null,
        importance: Int? = null,
        pinned: Boolean? = null,
        entities: List<String>? = null,
    ): Note? {
        val dao = database.getNoteEntityDao()
        val old = dao.getById(id) ?: return null
        val now = System.currentTimeMillis()
        val updated = old.copy(
            content = content ?: old.content,
            importance = importance?.coerceIn(1, 5) ?: old.importance,
            pinned = pinned ?: old.pinned,
            entities = entities?.let { MemoryText.encodeEntities(cleanEntities(it)) } ?: old.entities,
            updatedAt = now,
        )
        if (updated.content != old.content || updated.importance != old.importance || updated.entities != old.entities) {
            database.getNoteRevisionDao().insert(
                NoteRevisionRecord(
                    noteId = id,
                    content = old.content,
                    importance = old.importance,
                    entities = old.entities,
                    replacedAt = now,
                ),
            )
            dao.pruneRevisions(id)
        }
        dao.update(updated)
        return mapper.toNote(updated)
    }

    /** Deletes the note with its links and revisions; false when there was none. */
    suspend fun deleteNote(id: Long): Boolean {
        val dao = database.getNoteEntityDao()
        if (dao.getById(id) == null) return false
        dao.delete(id)
        return true
    }

    /**
     * The notes (neither archived nor suppressed) that contain any word of [query] in their text
     * or entities, case-insensitively: the most words matched first, then pinned, then the latest
     * updated; at most [limit].
     */
    suspend fun searchNotes(query: String, limit: Int): List<Note> {
        val terms = words(query)
        if (terms.isEmpty()) return emptyList()
        return database.getNoteEntityDao().getActive()
            .asSequence()
            .filter { !it.suppressed }
            .map(mapper::toNote)
            .map { note ->
                val haystack = (note.content + " " + note.entities.joinToString(" ")).lowercase()
                note to terms.count { it in haystack }
            }
            .filter { it.second > 0 }
            .sortedWith(
                compareByDescending<Pair<Note, Int>> { it.second }
                    .thenByDescending { it.first.pinned }
                    .thenByDescending { it.first.updatedAt },
            )
            .take(limit.coerceAtLeast(0))
            .map { it.first }
            .toList()
    }

    /**
     * The first hold that [content] falls under, or null: a hold matches when at least 70% of its
     * words appear in the content.
     */
    suspend fun matchingHold(content: String): String? {
        val text = words(content).toSet()
        return database.getMemoryHoldDao().getAll().firstOrNull { hold ->
            val held = words(hold.content).toSet()
            held.isNotEmpty() && held.count { it in text }.toDouble() / held.size >= HOLD_SIMILARITY
        }?.content
    }

    private fun cleanEntities(entities: List<String>): List<String> =
        entities.map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    /** Lower-cased words of letters or digits; each CJK character counts as a word. */
    private fun words(text: String): List<String> {
        val result = ArrayList<String>()
        val word = StringBuilder()
        for (ch in text.lowercase()) {
            when {
                Character.isIdeographic(ch.code) -> {
                    if (word.isNotEmpty()) result.add(word.toString()).also { word.clear() }
                    result.add(ch.toString())
                }
                ch.isLetterOrDigit() -> word.append(ch)
                word.isNotEmpty() -> result.add(word.toString()).also { word.clear() }
            }
        }
        if (word.isNotEmpty()) result.add(word.toString())
        return result.distinct()
    }

    companion object {
        const val DEFAULT_IMPORTANCE = 3
        const val HOLD_SIMILARITY = 0.7

        /** A note on one line as the note tools list it: "#12 [fact i3, pinned, 2d ago] text". */
        @JvmStatic
        fun line(note: Note, now: Long): String = buildString {
            append("#${note.id} [${note.kind.wire()} i${note.importance}")
            if (note.pinned) append(", pinned")
            append(", ${MemoryText.relativeTime(now, note.updatedAt)}] ")
            append(note.content.replace('\n', ' '))
            if (note.entities.isNotEmpty()) append(" {" + note.entities.joinToString(", ") + "}")
        }
    }
}
