package unnamed

import com.garveno.baic2.core.model.ToolResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** Runs one tool call by name with its JSON arguments (unknown tool or bad arguments: a Failure). */
class ToolDispatcher(
    private val toolRegistry: ToolRegistry,
    val agentSession: AgentSession,
    private val json: JsonCodec,
) {
    suspend fun dispatch(name: String, argumentsJson: String, context: ToolContext): Any? {
        val handler = (toolRegistry as? ToolRegistryImpl)?.findByName(name)
            ?: return ToolResult.Failure("Unknown tool: $name")
        val args: JsonObject = runCatching { json.parse(argumentsJson.ifBlank { "{}" }).jsonObject }
            .getOrElse { return ToolResult.Failure("Arguments of $name are not a JSON object") }
        return handler.execute(args, context)
    }
}
