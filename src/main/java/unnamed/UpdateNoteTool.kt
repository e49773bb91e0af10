/*
 * Lets the model change one stored note. execute checks the arguments first. It refuses new text
 * that matches a memory hold. It then passes the given fields to NoteRepository.updateNote, with
 * null for each field left out. On success it reports the note's line.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/**
 * memory_update: changes a stored note by id (text, importance, pin, entities); the replaced text
 * is kept as a revision.
 */
class UpdateNoteTool(private val notes: NoteRepository) : ToolHandler {

    override val spec = ToolSpec(
        name = "memory_update",
        description = "Change a stored note by id: its text, importance (1-5), pin or entities. " +
            "The old text is kept as a revision.",
        inputSchemaJson = """{"type":"object","properties":{
  "id":{"type":"integer"},
  "content":{"type":"string","description":"the full corrected text"},
  "importance":{"type":"integer","description":"1-5"},
  "pinned":{"type":"boolean"},
  "entities":{"type":"array","items":{"type":"string"}}
},"required":["id"]}""",
        readOnly = false,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // The key's absence is checked first so that an id that is present but not a number, for
        // which longOrNull gives null, gets its own message.
        if (input["id"] == null) return ToolResult.Failure("Missing 'id' argument")
        val id = input.longOrNull("id") ?: return ToolResult.Failure("'id' must be a note id")
        val content = input.getStringOrNull("content")?.trim()
        // Content is trimmed before the check, so "   " is refused as blank, while an absent
        // content stays null.
        if (content != null && content.isEmpty()) return ToolResult.Failure("'content' must not be blank")
        val importance = input.intOrNull("importance")
        val pinned = input.booleanOrNull("pinned")
        val entities = input.stringListOrNull("entities")
        // Each of the four fields is optional, but a call with none of them would change nothing,
        // so it fails.
        if (content == null && importance == null && pinned == null && entities == null) {
            return ToolResult.Failure("Provide 'content', 'importance', 'pinned' or 'entities' to change.")
        }
        // Only new text is checked against holds; a change of importance, pin or entities alone is
        // never checked.
        if (content != null) {
            notes.matchingHold(content)?.let { hold ->
                return ToolResult.Failure("Not changed: the user asked not to record \"$hold\" (memory hold).")
            }
        }
        // A null from updateNote is reported as no note with that id.
        val note = notes.updateNote(id, content, importance, pinned, entities)
            ?: return ToolResult.Failure("No note #$id.")
        return ToolResult.Success("Note #$id updated: " + NoteRepository.line(note, System.currentTimeMillis()))
    }
}
