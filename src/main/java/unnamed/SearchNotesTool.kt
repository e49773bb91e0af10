/*
 * Exposes note search as a read-only tool. execute checks and bounds the arguments, asks the note
 * repository for matches and writes each match as one bulleted line under a count header.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** memory_search: the stored notes that contain the words of a query, best match first. */
class SearchNotesTool(private val notes: NoteRepository) : ToolHandler {

    override val spec = ToolSpec(
        name = "memory_search",
        description = "Search long-term memory. Use it whenever the user refers to the past, to other " +
            "conversations or to themselves, and before saying you don't know something about them.",
        inputSchemaJson = """{"type":"object","properties":{
  "query":{"type":"string","description":"words to look for in notes and their entities"},
  "limit":{"type":"integer","description":"1-20, default 8"}
},"required":["query"]}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    /**
     * A blank or missing query returns a Failure result. An empty match list is still a Success,
     * with a plain message.
     */
    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val query = input.getStringOrNull("query")?.trim().orEmpty()
        if (query.isEmpty()) return ToolResult.Failure("Missing 'query' argument")
        // A missing limit becomes 8, and any value is clamped to 1..20, so 0 turns into 1 and 50
        // into 20.
        val limit = (input.intOrNull("limit") ?: 8).coerceIn(1, 20)
        val found = notes.searchNotes(query, limit)
        if (found.isEmpty()) return ToolResult.Success("No notes match '$query'.")
        // Read once, so every line is formatted against the same instant.
        val now = System.currentTimeMillis()
        return ToolResult.Success(
            "${found.size} note(s) for '$query':\n" + found.joinToString("\n") { "- " + NoteRepository.line(it, now) },
        )
    }
}
