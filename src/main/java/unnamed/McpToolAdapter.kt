/*
 * Wraps a remote tool as a ToolHandler. Its spec copies the tool's name, schema and read-only flag
 * with a fixed medium danger level. execute sends the JSON input as a string through the invoker
 * and maps the Result to a success or a failure.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.McpToolInfo
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec

internal class McpToolAdapter(
    private val toolInfo: McpToolInfo,
    private val client: ServerConnection,
    private val invoker: ServerConnector,
) : ToolHandler {

    override val spec: ToolSpec = ToolSpec(
        name = toolInfo.name,
        description = toolInfo.description.ifBlank { "MCP tool from ${client.config.name}" },
        inputSchemaJson = toolInfo.inputSchemaJson,
        readOnly = toolInfo.readOnly,
        dangerLevel = DangerLevel.MEDIUM,
        isMcp = true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val result = invoker.call(client, toolInfo.name, input.toString())
        return if (result.isSuccess) {
            // Output longer than 6000 characters is cut to its first 6000.
            ToolResult.Success(result.getOrThrow().take(6000))
        } else {
            ToolResult.Failure(result.exceptionOrNull()?.message ?: "MCP call failed")
        }
    }
}
