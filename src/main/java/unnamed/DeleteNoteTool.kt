/*
 * Removes one note through NoteRepository by the id the model supplies; the spec marks the call as
 * needing confirmation and as medium danger.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** memory_forget: deletes a stored note by id, with its links and revisions. */
class DeleteNoteTool(private val notes: NoteRepository) : ToolHandler {

    override val spec = ToolSpec(
        name = "memory_forget",
        description = "Delete a stored note by id. Only when the user explicitly asks you to forget " +
            "something; confirm with them what it is first.",
        inputSchemaJson = """{"type":"object","properties":{
  "id":{"type":"integer","description":"the note id"}
},"required":["id"]}""",
        readOnly = false,
        dangerLevel = DangerLevel.MEDIUM,
        requiresConfirmation = true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // An absent id and an id that is not a whole number get different messages.
        if (input["id"] == null) return ToolResult.Failure("Missing 'id' argument")
        val id = input.longOrNull("id") ?: return ToolResult.Failure("'id' must be a note id")
        // When deleteNote returns false, for example for an id that is already gone, the result is
        // a failure.
        return if (notes.deleteNote(id)) ToolResult.Success("Note #$id forgotten.")
        else ToolResult.Failure("No note #$id.")
    }
}
