/*
 * Builds a plain-text snapshot of memory for a tool call. execute reads core memory, active notes,
 * holds and aliases from the injected repository, derives kind counts, top entities and the newest
 * notes from that single note list, and formats everything into one trimmed string returned as a
 * success result. Nothing is written back to the repository.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec

/**
 * A quick map of the agent's memory: core-memory blocks, note counts by kind, top entities,
 * aliases, active holds and the most recently updated notes.
 */
class MemoryOverviewTool(private val memoryStore: MemoryRepository) : ToolHandler {

    override val spec = ToolSpec(
        name = "memory_overview",
        description = "A quick map of your memory: core blocks, note counts by kind, most " +
            "recent notes, top entities and active holds. Use it to orient before deciding " +
            "what to search.",
        inputSchemaJson = """{"type":"object","properties":{
  "limit":{"type":"integer","description":"recent notes to list, 1-20, default 8"}
}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
        enabledByDefault = true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // A missing limit falls back to 8, and values outside 1..20 are clamped, so 50 becomes 20
        // and 0 becomes 1.
        val limit = (input.intOrNull("limit") ?: 8).coerceIn(1, 20)
        val core = memoryStore.getCoreMemory()
        // The active-note count, the kind counts, the entities and the recent list below are all
        // derived from this one list, so they always describe the same set of notes.
        val active = memoryStore.getActiveNotes(500)
        val holds = memoryStore.getHolds()
        val aliases = memoryStore.getAliases()
        val now = System.currentTimeMillis()

        // Orders kinds by frequency, so three notes of one kind and one of another list as "x 3, y
        // 1"; because the sort is stable, tied kinds keep their first-seen order.
        val kindCounts = active
            .map { it.kind.wire() }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
        // Counts mentions across notes, so an entity tagged on three notes scores 3; only the ten
        // most frequent are kept.
        val entityCounts = active
            .flatMap { it.entities }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .take(10)
        val recent = active.sortedByDescending { it.updatedAt }.take(limit)

        return ToolResult.Success(buildString {
            // A timestamp of zero or less means core memory was never saved, so it prints as
            // "never" instead of a date.
            val coreUpdated = if (core.updatedAt > 0) MemoryText.dateOnly(core.updatedAt) else "never"
            appendLine("Memory overview")
            appendLine("Core (updated $coreUpdated):")
            // Blank fields show "(empty)", and newlines are flattened so each core field stays on
            // one output line.
            appendLine("- about the user: ${core.user.trim().ifBlank { "(empty)" }.replace('\n', ' ')}")
            appendLine("- ongoing: ${core.context.trim().ifBlank { "(empty)" }.replace('\n', ' ')}")
            append("Active notes: ${active.size}")
            if (kindCounts.isNotEmpty()) {
                append(" (" + kindCounts.joinToString(", ") { "${it.key} ${it.value}" } + ")")
            }
            appendLine()
            if (entityCounts.isNotEmpty()) {
                appendLine("Entities: " + entityCounts.joinToString(" ") { it.key })
            }
            if (aliases.isNotEmpty()) {
                appendLine("Aliases: " + aliases.take(10).joinToString(", ") { it })
            }
            append("Holds (never record): ${holds.size}")
            // The count covers every hold, but only the first three are spelled out.
            if (holds.isNotEmpty()) append(
                " - " + holds.take(3).joinToString("; ") { it }
            )
            appendLine()
            appendLine("Recent notes:")
            for (note in recent) {
                val age = MemoryText.relativeTime(now, note.updatedAt)
                val text = note.content.replace('\n', ' ')
                // Renders lines such as "- #12 [kind i3, age] text", with the note's newlines
                // flattened to spaces.
                appendLine("- #${note.id} [${note.kind.wire()} i${note.importance}, $age] $text")
            }
        }.trim())
    }
}
