/*
 * Sends a single task to a second, OpenAI-style chat model and returns that model's reply as the
 * tool result. execute reads the endpoint and model from PreferenceRepository on each call and
 * builds a one-message, non-streaming chat request. It posts the request through ApiCallLambda on
 * the IO dispatcher and takes the first choice's message content from the reply. Only a successful
 * round trip is passed to ToolCallSink.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * delegate_to_agent: hands a self-contained task to another agent (an OpenAI-compatible endpoint
 * whose base URL, model and key are the settings "delegate_base_url", "delegate_model" and
 * "delegate_api_key") and returns its answer. The call is reported to the tool-call sink.
 */
class DelegateAgentTool(
    private val apiCall: ApiCallLambda,
    private val toolRegistry: kotlin.Lazy<*>,
    private val settingsStore: kotlin.Lazy<*>,
    private val toolCallSink: ToolCallSink,
) : ToolHandler {
    override val spec = ToolSpec(
        "delegate_to_agent",
        "Hand a self-contained task to the delegate agent set in settings and return its answer.",
        """{"type":"object","properties":{"task":{"type":"string"}},"required":["task"]}""",
        false, DangerLevel.LOW, false,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // A string or a number is taken as its text; an absent, null or whitespace-only task fails
        // on the next line.
        val task = (input["task"] as? JsonPrimitive)?.contentOrNull?.trim().orEmpty()
        if (task.isEmpty()) return ToolResult.Failure("Missing 'task' argument")
        // The lazy store is resolved only at this point, after the task has passed its check.
        val settings = settingsStore.value as? PreferenceRepository
            ?: return ToolResult.Failure("No settings store")
        val baseUrl = settings.getString("delegate_base_url")?.trimEnd('/')
        val model = settings.getString("delegate_model")
        if (baseUrl.isNullOrBlank() || model.isNullOrBlank()) {
            return ToolResult.Failure("No delegate agent is set up (settings delegate_base_url and delegate_model)")
        }
        val body = buildJsonObject {
            put("model", model)
            put("stream", false)
            // Only the task is sent, with no system prompt and no earlier conversation.
            put("messages", buildJsonArray { add(buildJsonObject { put("role", "user"); put("content", task) }) })
        }.toString()
        // A blank or missing key means no Authorization header is sent at all.
        val headers = settings.getString("delegate_api_key")?.takeIf { it.isNotBlank() }
            ?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()
        val reply = runCatching {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                apiCall.invoke("$baseUrl/chat/completions", body, headers)
            }
        }.getOrElse {
            // runCatching also catches cancellation, so it is rethrown to let the calling
            // coroutine stop.
            if (it is kotlinx.coroutines.CancellationException) throw it
            return ToolResult.Failure("Delegation failed: ${it.message}")
        }
        // Reads choices[0].message.content; a missing key, an empty or non-array choices, or a
        // step that is not an object throws and becomes the failure below.
        val text = runCatching {
            ((reply.jsonObject["choices"] as JsonArray)[0].jsonObject["message"]!!.jsonObject["content"]!!).jsonPrimitive.content
        }.getOrElse { return ToolResult.Failure("The delegate agent's reply has no message") }
        toolCallSink.record(spec.name, task, text)
        return ToolResult.Success(text)
    }
}
