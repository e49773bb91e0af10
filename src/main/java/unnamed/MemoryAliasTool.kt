/*
 * Exposes a tool that stores or removes a mapping from an alias to an entity name in the memory
 * repository. The spec declares the JSON input. Execute trims and checks the arguments before it
 * reaches the repository, and it answers every outcome with a Success or Failure result.
 */
package unnamed

import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * Tool that maps how the user refers to someone or something to the canonical name it is stored
 * under, or removes such an alias.
 */
class MemoryAliasTool(val store: MemoryRepository) : ToolHandler {

    /**
     * The schema requires only alias; entity becomes mandatory only when not removing, and execute
     * checks that itself.
     */
    override val spec = ToolSpec(
        name = "memory_alias",
        description = "Map how the user refers to someone or something to the canonical name it is " +
            "stored under (妈妈 -> 李梅). Aliases feed entity recall and priming, and can be pinyin " +
            "or latin spellings the user is likely to type. Only store aliases the user actually " +
            "uses; don't invent them. Use remove=true to delete one.",
        inputSchemaJson = """
            {"type":"object","properties":{
              "alias":{"type":"string","description":"what the user says, e.g. 妈妈 or limei"},
              "entity":{"type":"string","description":"the stored name it refers to, e.g. 李梅"},
              "remove":{"type":"boolean","description":"set true to delete this alias instead"}
            },"required":["alias"]}
        """.trimIndent(),
        readOnly = false,
    )

    override suspend fun execute(input: ToolInput, context: ToolContext): ToolResult {
        val alias = input.getStringOrNull("alias")?.trim().orEmpty()
        if (alias.isEmpty()) return ToolResult.Failure("Missing 'alias' argument")
        // Removal happens only when remove is a JSON primitive that reads as true; an absent,
        // non-primitive or other value falls through to storing.
        val shouldRemove = (input["remove"] as? JsonPrimitive)?.booleanOrNull == true
        if (shouldRemove) {
            if (store.isKnownAlias(alias)) return ToolResult.Success("Alias '$alias' removed.")
            return ToolResult.Failure("No alias '$alias' is stored.")
        }
        val entity = input.getStringOrNull("entity")?.trim().orEmpty()
        if (entity.isEmpty()) return ToolResult.Failure("Provide 'entity' (the stored name) or remove=true.")

        // A false return from addAlias is reported as a failure rather than treated as stored.
        return if (store.addAlias(alias = alias, entity = entity)) {
            ToolResult.Success("Alias stored: '$alias' -> '$entity'. Recall and priming now treat them as one.")
        } else {
            ToolResult.Failure("Alias and entity must be non-empty and different.")
        }
    }
}
