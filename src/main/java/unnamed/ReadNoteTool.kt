/*
 * Gives the model one memory note by id: execute checks the id, looks it up in NoteRepository and
 * renders a metadata header followed by the note's full text.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** memory_read: one note in full, by id. */
class ReadNoteTool(private val notes: NoteRepository) : ToolHandler {

    override val spec = ToolSpec(
        name = "memory_read",
        description = "Read one stored note in full by its id, when a recalled snippet is not enough.",
        inputSchemaJson = """{"type":"object","properties":{
  "id":{"type":"integer","description":"the note id, as #id in search results"}
},"required":["id"]}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // An absent id and a present id that cannot be read as a long get separate messages.
        if (input["id"] == null) return ToolResult.Failure("Missing 'id' argument")
        val id = input.longOrNull("id") ?: return ToolResult.Failure("'id' must be a note id")
        val note = notes.getNote(id) ?: return ToolResult.Failure("No note #$id.")
        // The header reads like "Note #12 (<kind>, importance 3, source <source>, pinned)". It is
        // followed by the created and updated days and an Entities line only when there are any. A
        // blank line then separates the header from the content.
        return ToolResult.Success(buildString {
            append("Note #${note.id} (${note.kind.wire()}, importance ${note.importance}, source ${note.source.wire()}")
            if (note.pinned) append(", pinned")
            if (note.archived) append(", archived")
            appendLine(")")
            appendLine("Created ${MemoryText.dateOnly(note.createdAt)}, updated ${MemoryText.dateOnly(note.updatedAt)}")
            if (note.entities.isNotEmpty()) appendLine("Entities: " + note.entities.joinToString(", "))
            appendLine()
            append(note.content)
        })
    }
}
