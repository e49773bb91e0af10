/*
 * A read-only tool that lists up to a requested number of notes, one line each, as formatted by
 * NoteRepository.line, under a count header. When no note is stored, it returns a fixed message
 * instead.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** memory_list: the stored notes, pinned first, then the latest updated, with their ids. */
class ListNotesTool(private val notes: NoteRepository) : ToolHandler {

    override val spec = ToolSpec(
        name = "memory_list",
        description = "List the notes kept in memory with their ids, pinned first, then the most " +
            "recently updated. Use memory_search to find notes on a topic.",
        inputSchemaJson = """{"type":"object","properties":{
  "limit":{"type":"integer","description":"notes to list, 1-50, default 20"}
}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // The limit defaults to 20 when it is missing or not a whole number, and is clamped to
        // 1..50. For example, 0 gives 1 and 200 gives 50.
        val limit = (input.intOrNull("limit") ?: 20).coerceIn(1, 50)
        val list = notes.listNotes(limit)
        if (list.isEmpty()) return ToolResult.Success("No notes stored.")
        // The time is read once so that every line is formatted against the same moment.
        val now = System.currentTimeMillis()
        return ToolResult.Success(
            "${list.size} note(s):\n" + list.joinToString("\n") { "- " + NoteRepository.line(it, now) },
        )
    }
}
