package unnamed

import com.garveno.baic2.core.model.ToolCall
import com.garveno.baic2.core.model.ToolCallStatus
import com.garveno.baic2.core.model.ToolResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Runs one tool call through the registry: finds the tool by name, decodes the arguments and
 * executes it. Whatever happens, a result comes back (an unknown tool, bad arguments or a thrown
 * error give a FAILED call with the reason), so one broken call never sinks its batch.
 */
class ToolCallTask(
    val tools: ToolRegistry,
    val call: ToolCall,
    val session: SessionState,
) {
    suspend fun run(): ToolCallResult {
        val handler = (tools as? ToolRegistryImpl)?.findByName(call.name)
            ?: return failed("Unknown tool: " + call.name)
        val arguments = try {
            if (call.argumentsJson.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(call.argumentsJson) as JsonObject
        } catch (e: Exception) {
            return failed("Invalid arguments for " + call.name + ": " + call.argumentsJson)
        }
        val spec = handler.spec
        val outcome = try {
            if (spec.readOnly) {
                handler.execute(arguments, session.toolContext)
            } else {
                session.exclusive.withLock { handler.execute(arguments, session.toolContext) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return failed(call.name + " failed: " + (e.message ?: e.javaClass.simpleName))
        }
        return when (outcome) {
            is ToolResult.Failure -> failed(outcome.message)
            is ToolResult.Denied -> failed(outcome.reason)
            is ToolResult.Success -> done(outcome.text, spec.untrustedOutput)
            null, Unit -> done("", spec.untrustedOutput)
            else -> done(outcome.toString(), spec.untrustedOutput)
        }
    }

    private fun done(text: String, untrusted: Boolean) =
        ToolCallResult(call.copy(status = ToolCallStatus.DONE, result = text), untrusted)

    private fun failed(reason: String) =
        ToolCallResult(call.copy(status = ToolCallStatus.FAILED, result = reason), false)
}
