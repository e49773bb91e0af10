/*
 * Provides a memory_hold tool that turns JSON input into a stored hold through MemoryRepository
 * and reports the new hold's id. Validation runs before any write, so missing content never
 * creates a hold.
 */
package unnamed

import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/**
 * Records the user's wish that something not be kept in memory as a hold, which memory_write
 * and the memory curator respect until it is lifted.
 * Use it immediately when the user asks for privacy about a topic.
 */
class MemoryHoldTool(
    private val memoryStore: MemoryRepository
) : ToolHandler {

    override val spec: ToolSpec = ToolSpec(
        name = "memory_hold",
        description = (
            "Record that the user does not want something kept in memory (\"don't write this down\", " +
                "\"off the record\"). The hold is permanent state: memory_write and the memory curator " +
                "will refuse anything similar until it is lifted. Use it immediately when the user asks; " +
                "later recording is exactly the failure to avoid."
            ),
        inputSchemaJson = (
            "{\"type\":\"object\",\"properties\":{\n" +
                "  \"content\":{\"type\":\"string\",\"description\":\"the topic or fact that must not be recorded, in the user's words\"},\n" +
                "  \"reason\":{\"type\":\"string\",\"description\":\"short reason, for the record\"}\n" +
                "},\"required\":[\"content\"]}"
            ),
        readOnly = false
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // Content is trimmed; absent or whitespace-only content fails without touching the store.
        val content = input.getStringOrNull("content")?.trim().orEmpty()
        if (content.isEmpty()) {
            return ToolResult.Failure("Missing 'content' argument")
        }
        // A reason that is blank after trimming is passed as null rather than as an empty string.
        val reason = input.getStringOrNull("reason")?.trim()?.takeIf { it.isNotEmpty() }
        // The id returned by addHold is echoed in the reply, so an id of 12 yields "Hold #12
        // created"; the 0.7 similarity figure is only quoted in the reply text and is not applied
        // in this method.
        val holdId = memoryStore.addHold(text = content, reason = reason)
        return ToolResult.Success(
            "Hold #$holdId created: nothing similar will be recorded (similarity >= 0.7) " +
                "until the user lifts it. The user can see and lift holds in Library -> Biomimetic memory."
        )
    }
}
