/*
 * Speaks JSON-RPC 2.0 to a tool server over HTTP. connect runs the initialize handshake and
 * returns a ServerConnection holding the session id, and listTools and call pass that connection
 * back through the shared private post. Each ServerConnection has its own request-id counter
 * starting at 1. Each public call wraps its work in runCatching, so HTTP, protocol and parsing
 * errors come back as a failed Result rather than a thrown exception.
 */
package unnamed

import com.garveno.baic2.core.model.McpServer
import com.garveno.baic2.core.model.McpToolInfo
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** An open session with one MCP server. */
class ServerConnection(val config: McpServer, val sessionId: String?) {
    /**
     * post draws ids with getAndIncrement, so ids run 1, 2, 3 and so on. Because the counter is
     * atomic, concurrent requests on one connection never get the same id.
     */
    internal val nextId = AtomicLong(1)
}

/**
 * The MCP client over streamable HTTP: JSON-RPC 2.0 POSTed to the server's URL (with its headers),
 * answered as JSON or as an SSE stream; initialize opens the session, tools/list and tools/call
 * use it.
 */
class ServerConnector(private val httpClient: OkHttpClient, private val json: JsonCodec) {
    /** ServiceFactory case 29: over the component's shared HTTP client. */
    constructor(httpClient: HttpClient, json: JsonCodec) : this(httpClient.okHttp, json)

    suspend fun connect(server: McpServer): Result<ServerConnection> = runCatching {
        // A connection with no session id, used only to send initialize before the server has
        // issued one. It draws id 1 from its own counter.
        val opening = ServerConnection(server, null)
        val (result, sessionId) = post(opening, "initialize", buildJsonObject {
            put("protocolVersion", PROTOCOL_VERSION)
            put("capabilities", JsonObject(emptyMap()))
            put("clientInfo", buildJsonObject { put("name", "baic2"); put("version", "1") })
        })
        // An absent or JSON null result counts as a failed handshake, since post reports a JSON
        // null result as null.
        result ?: throw IOException("initialize gave no result")
        // A new connection that carries the server's session id. Its counter starts again at 1, so
        // the first tools/list sent on it also goes out as id 1.
        val connection = ServerConnection(server, sessionId)
        // The notification carries no id and its body is never read, but a non-2xx status still
        // makes connect fail.
        post(connection, "notifications/initialized", null, notification = true)
        connection
    }

    suspend fun listTools(connection: ServerConnection): Result<List<McpToolInfo>> = runCatching {
        val result = post(connection, "tools/list", JsonObject(emptyMap())).first?.jsonObject ?: throw IOException("tools/list gave no result")
        // A missing tools array gives an empty list. A tool without a name makes getValue throw,
        // which fails the whole listing.
        result["tools"]?.jsonArray.orEmpty().map { element ->
            val tool = element.jsonObject
            McpToolInfo(
                name = tool.getValue("name").jsonPrimitive.content,
                description = (tool["description"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
                inputSchemaJson = (tool["inputSchema"] ?: JsonObject(emptyMap())).toString(),
                readOnly = ((tool["annotations"] as? JsonObject)?.get("readOnlyHint") as? JsonPrimitive)?.booleanOrNull == true,
            )
        }
    }

    /** The text parts of a tool's result; a result flagged isError is a failure with that text. */
    suspend fun call(connection: ServerConnection, name: String, argumentsJson: String): Result<String> = runCatching {
        // Blank argument text is sent as an empty object instead of being parsed.
        val arguments = json.parse(argumentsJson.ifBlank { "{}" })
        val result = post(connection, "tools/call", buildJsonObject {
            put("name", name)
            put("arguments", arguments)
        }).first?.jsonObject ?: throw IOException("tools/call gave no result")
        // Keeps only content parts whose type is text and joins them with newlines, dropping every
        // other kind of part. A text part that lacks its text adds an empty line.
        val text = result["content"]?.jsonArray.orEmpty()
            .mapNotNull { (it as? JsonObject)?.takeIf { part -> (part["type"] as? JsonPrimitive)?.content == "text" } }
            .joinToString("\n") { it["text"]?.jsonPrimitive?.content.orEmpty() }
        // Checked after the text is collected, so the failure carries the tool's own text, or
        // "tool error" when the text is blank.
        if ((result["isError"] as? JsonPrimitive)?.booleanOrNull == true) throw IOException(text.ifBlank { "tool error" })
        text
    }

    /** Sends one request (or notification); returns its result and the session id the server gave. */
    private suspend fun post(
        connection: ServerConnection,
        method: String,
        params: JsonObject?,
        notification: Boolean = false,
    ): Pair<JsonElement?, String?> = withContext(Dispatchers.IO) {
        val body = buildJsonObject {
            put("jsonrpc", "2.0")
            if (!notification) put("id", connection.nextId.getAndIncrement())
            put("method", method)
            if (params != null) put("params", params)
        }
        val request = Request.Builder()
            .url(connection.config.url)
            .header("Accept", "application/json, text/event-stream")
            .apply {
                // Applied after Accept, and header replaces rather than appends, so a configured
                // Accept overrides the default.
                connection.config.headers.forEach { (key, value) -> header(key, value) }
                connection.sessionId?.let { header("Mcp-Session-Id", it) }
            }
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        httpClient.newCall(request).await().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // A session id in the response wins; otherwise the connection's own is kept, which
            // during the opening handshake may still be null.
            val sessionId = response.header("Mcp-Session-Id") ?: connection.sessionId
            if (notification) return@use null to sessionId
            val text = response.body.string()
            val payload = if (response.header("Content-Type").orEmpty().startsWith("text/event-stream")) {
                // Only the last non-empty data line is parsed. With the lines "data: {a}" and
                // "data: {b}", the payload is {b}.
                text.lineSequence().filter { it.startsWith("data:") }.map { it.removePrefix("data:").trim() }.lastOrNull { it.isNotEmpty() }
                    ?: throw IOException("empty event stream")
            } else {
                text
            }
            // The reply must be a JSON object. An error member becomes an IOException carrying its
            // message, and a JSON null result is returned as null.
            val message = json.parse(payload).jsonObject
            (message["error"] as? JsonObject)?.let { error ->
                throw IOException((error["message"] as? JsonPrimitive)?.contentOrNull ?: "JSON-RPC error")
            }
            (message["result"]?.takeIf { it !is JsonNull }) to sessionId
        }
    }

    companion object {
        const val PROTOCOL_VERSION = "2025-03-26"
    }
}
