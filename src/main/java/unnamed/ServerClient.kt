package unnamed

import com.garveno.baic2.core.model.AppMode
import kotlinx.serialization.json.JsonElement

/**
 * Talks to a server on the app's behalf: posts JSON through the API call, offers the tool
 * catalog's tools, and reports each post to the tool-call sink.
 */
class ServerClient(
    private val apiCall: ApiCallLambda,
    private val toolCatalog: ToolCatalog,
    val settingsStore: SettingsStore,
    private val toolCallSink: ToolCallSink,
) {
    fun toolNames(mode: AppMode): List<String> = toolCatalog.listTools(mode).map { it.name }

    fun post(url: String, body: String, headers: Map<String, String> = emptyMap()): JsonElement {
        val result = apiCall.invoke(url, body, headers)
        toolCallSink.record("server_post", url, result.toString().take(500))
        return result
    }
}
