/*
 * Turns a memory_write tool call into stored notes. execute turns the input into a list of note
 * objects: the items of a notes array, or else the input itself. It runs write on each item in
 * order and folds the outcomes into one result. write checks the fields, refuses content that
 * matches a hold, rewrites a stored note when replaces is given, and otherwise hands the note to
 * CommunicationModule.saveNote. The pending list is the state shared across the loop: each saved
 * note is added to it, so a later item in the same call is weighed against the earlier ones.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * memory_write: keeps durable notes. One note from content, or several from notes=[...] (strings or
 * objects with the same fields); replaces=<id> rewrites a stored note in place. A note that falls
 * under a hold is refused.
 */
class AddNoteTool(private val notes: NoteRepository) : ToolHandler {

    /**
     * execute and write never check input against this schema; they read each field themselves, so
     * a field added here needs matching code in write before it has any effect.
     */
    override val spec = ToolSpec(
        name = "memory_write",
        description = "Keep a durable note in long-term memory: stable preferences, ongoing projects, " +
            "agreements, important dates, corrections - never small talk. Pass replaces=<id> to update a " +
            "stored note in place, or notes=[...] to write several. source=assistant for your own " +
            "inference, source=external for facts from tools; add entities (people, projects, places).",
        inputSchemaJson = """{"type":"object","properties":{
  "content":{"type":"string","description":"the note, one self-contained fact"},
  "importance":{"type":"integer","description":"1-5, default 3"},
  "kind":{"type":"string","enum":["fact","summary"]},
  "source":{"type":"string","enum":["user","assistant","external"]},
  "entities":{"type":"array","items":{"type":"string"}},
  "pinned":{"type":"boolean"},
  "replaces":{"type":"integer","description":"id of a stored note to rewrite in place"},
  "notes":{"type":"array","items":{"type":"object"},"description":"several notes, each with the fields above"}
}}""",
        readOnly = false,
        dangerLevel = DangerLevel.LOW,
    )

    /**
     * The call succeeds when at least one item succeeds. For example, with three items where one
     * is stored, one matches a hold and one has no content, the result is a Success whose text is
     * the three messages on three lines.
     */
    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val batch = input["notes"]
        val items: List<JsonObject> = when {
            // Objects are taken as they are and any primitive is wrapped as that note's content,
            // so notes=["a","b"] becomes two notes; nested arrays are dropped. When notes is
            // absent or is not an array, the top-level fields form the single note.
            batch is JsonArray -> batch.mapNotNull { item ->
                when (item) {
                    is JsonObject -> item
                    is JsonPrimitive -> JsonObject(mapOf("content" to item))
                    else -> null
                }
            }
            else -> listOf(input)
        }
        // An empty array, or one holding only nested arrays, ends the call here with a readable
        // message instead of an empty failure text.
        if (items.isEmpty()) return ToolResult.Failure("'notes' holds no notes")
        val lines = ArrayList<String>()
        var stored = 0
        // The notes of this call written so far: a repeat among them is held back.
        val pending = ArrayList<Note>()
        for (item in items) {
            // Items must run in order, because each write sees the notes that earlier items added
            // to pending.
            when (val outcome = write(item, pending)) {
                is ToolResult.Success -> { stored++; lines.add(outcome.text) }
                is ToolResult.Failure -> lines.add(outcome.message)
                is ToolResult.Denied -> lines.add(outcome.reason)
            }
        }
        val text = lines.joinToString("\n")
        // Only Success outcomes count, so a call whose every item was refused or invalid fails
        // with all the messages joined together.
        return if (stored > 0) ToolResult.Success(text) else ToolResult.Failure(text)
    }

    /**
     * The checks run in a fixed order: content, kind, source, then the hold, then replaces. An
     * item with a bad kind is rejected before the hold is looked at.
     */
    private suspend fun write(item: JsonObject, pending: MutableList<Note>): ToolResult {
        val content = item.getStringOrNull("content")?.trim().orEmpty()
        if (content.isEmpty()) return ToolResult.Failure("Missing 'content' argument")
        // The kind is trimmed and lowercased first, so "Summary " selects SUMMARY, while an absent
        // or blank kind selects FACT.
        val kind = when (val raw = item.getStringOrNull("kind")?.trim()?.lowercase()) {
            null, "", "fact" -> NoteKind.FACT
            "summary" -> NoteKind.SUMMARY
            else -> return ToolResult.Failure("kind must be 'fact' or 'summary', not '$raw'")
        }
        val rawSource = item.getStringOrNull("source")
        val source = if (rawSource.isNullOrBlank()) {
            NoteSource.USER
        } else {
            // The source is matched against each value's wire form after trimming and lowercasing.
            // UNKNOWN is skipped, so a caller can never choose it even when its wire form matches.
            NoteSource.values().firstOrNull { it != NoteSource.UNKNOWN && it.wire() == rawSource.trim().lowercase() }
                ?: return ToolResult.Failure("source must be 'user', 'assistant' or 'external'")
        }
        // When importance is absent or intOrNull cannot read it, DEFAULT_IMPORTANCE is used.
        val importance = item.intOrNull("importance") ?: NoteRepository.DEFAULT_IMPORTANCE
        val entities = item.stringListOrNull("entities")
        val pinned = item.booleanOrNull("pinned")
        // This check comes before the replaces branch, so a rewrite whose new content matches a
        // hold is refused too.
        notes.matchingHold(content)?.let { hold ->
            return ToolResult.Failure("Not stored: the user asked not to record \"$hold\" (memory hold).")
        }
        val replaces = item.longOrNull("replaces")
        // When replaces is present but cannot be read as a long, the item fails here instead of
        // being stored as a new note.
        if (replaces == null && item["replaces"] != null) return ToolResult.Failure("'replaces' must be a note id")
        // A rewrite skips saveNote and is never added to pending, so later items in the same call
        // are not compared with it.
        if (replaces != null) {
            notes.updateNote(replaces, content = content, importance = importance, pinned = pinned, entities = entities)
                ?: return ToolResult.Failure("No note #$replaces to replace.")
            return ToolResult.Success("Note #$replaces rewritten.")
        }
        // The consolidator weighs the note against the stored ones (NoteSaveContinuation).
        val dao = notes.database.getNoteEntityDao()
        // existing is every note that listNotes returns, since the limit is Int.MAX_VALUE.
        // Entities are trimmed, and blanks and repeats are dropped, so ["x ", "", "x"] becomes
        // ["x"].
        val outcome = CommunicationModule(notes.database).saveNote(
            content = content,
            existing = notes.listNotes(Int.MAX_VALUE),
            globalExisting = dao.getSuppressed().map(notes.mapper::toNote),
            pending = pending,
            importance = importance,
            now = System.currentTimeMillis(),
            conversationId = null,
            kind = kind,
            source = source,
            entities = entities.orEmpty().map { it.trim() }.filter { it.isNotEmpty() }.distinct(),
        )
        // Only a Stored outcome gets the pin and joins pending. The pin is applied as a separate
        // update after the save, because saveNote takes no pinned argument.
        if (outcome is ToolMemoryWrite.Stored) {
            if (pinned == true) notes.updateNote(outcome.noteId, pinned = true)
            // The row is read back so that pending holds the note as it was stored, not as it was
            // requested.
            dao.getById(outcome.noteId)?.let { pending.add(notes.mapper.toNote(it)) }
        }
        // Stored and Merged count as success in execute's tally; every other outcome is reported
        // as a failure.
        return when (outcome) {
            is ToolMemoryWrite.Stored, is ToolMemoryWrite.Merged -> ToolResult.Success(outcome.text())
            else -> ToolResult.Failure(outcome.text())
        }
    }
}
