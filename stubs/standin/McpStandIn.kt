// Stand-in MCP server (stubs/): an MCP server can't be had here, so this small HTTP server on a
// free loopback port speaks MCP's streamable HTTP transport as the app's ServerConnector uses it:
// JSON-RPC 2.0 POSTs answered as JSON (or as an SSE stream when asked with ?sse), initialize with
// an Mcp-Session-Id, tools/list and tools/call. Its tools compute their results from the
// arguments: "add" (a + b), "echo" (text back), "word_count" (words of text; read-only). An
// unknown tool or bad arguments give a result flagged isError; a call without the session id
// gets HTTP 400. Tests start it; so does the README's start command.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class McpStandIn : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val sessions = java.util.Collections.synchronizedSet(HashSet<String>())

    /** The server's MCP endpoint. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/mcp"

    fun start(): McpStandIn {
        server.createContext("/mcp") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val message = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        val method = message["method"]?.jsonPrimitive?.content
        val id = message["id"]
        if (method == "initialize") {
            val session = UUID.randomUUID().toString().also { sessions += it }
            exchange.responseHeaders.add("Mcp-Session-Id", session)
            return reply(exchange, id, buildJsonObject {
                // The protocol version is fixed, whatever version the client asked for in its
                // initialize request.
                put("protocolVersion", "2025-03-26")
                put("capabilities", buildJsonObject { put("tools", JsonObject(emptyMap())) })
                put("serverInfo", buildJsonObject { put("name", "stand-in"); put("version", "1") })
            })
        }
        // A missing session id and an unknown one both get 400 here. The MCP transport answers an
        // unknown or ended session with 404.
        if (exchange.requestHeaders.getFirst("Mcp-Session-Id") !in sessions) return send(exchange, 400, "", "text/plain")
        when (method) {
            "notifications/initialized" -> send(exchange, 202, "", "text/plain")
            "tools/list" -> reply(exchange, id, buildJsonObject { put("tools", tools()) })
            "tools/call" -> {
                val params = message["params"]?.jsonObject
                reply(exchange, id, call(params?.get("name")?.jsonPrimitive?.content, params?.get("arguments") as? JsonObject))
            }
            else -> send(exchange, 200, buildJsonObject {
                put("jsonrpc", "2.0"); put("id", id ?: JsonPrimitive(0))
                put("error", buildJsonObject { put("code", -32601); put("message", "method not found: $method") })
            }.toString(), "application/json")
        }
    }

    private fun tools() = buildJsonArray {
        fun tool(name: String, description: String, properties: JsonObject, readOnly: Boolean) = add(buildJsonObject {
            put("name", name)
            put("description", description)
            put("inputSchema", buildJsonObject { put("type", "object"); put("properties", properties) })
            put("annotations", buildJsonObject { put("readOnlyHint", readOnly) })
        })
        val number = buildJsonObject { put("type", "number") }
        val text = buildJsonObject { put("type", "string") }
        tool("add", "Add two numbers.", buildJsonObject { put("a", number); put("b", number) }, readOnly = false)
        tool("echo", "Say the text back.", buildJsonObject { put("text", text) }, readOnly = false)
        tool("word_count", "Count the words of a text.", buildJsonObject { put("text", text) }, readOnly = true)
    }

    private fun call(name: String?, arguments: JsonObject?): JsonObject {
        fun number(key: String) = (arguments?.get(key) as? JsonPrimitive)?.doubleOrNull
        fun text(key: String) = (arguments?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content
        val result: String? = when (name) {
            "add" -> number("a")?.let { a -> number("b")?.let { b -> (a + b).let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() } } }
            "echo" -> text("text")
            "word_count" -> text("text")?.split(Regex("\\s+"))?.count { it.isNotEmpty() }?.toString()
            else -> null
        }
        return buildJsonObject {
            put("content", buildJsonArray {
                add(buildJsonObject { put("type", "text"); put("text", result ?: if (name in setOf("add", "echo", "word_count")) "bad arguments" else "unknown tool: $name") })
            })
            put("isError", result == null)
        }
    }

    private fun reply(exchange: HttpExchange, id: JsonElement?, result: JsonObject) {
        val body = buildJsonObject { put("jsonrpc", "2.0"); put("id", id ?: JsonPrimitive(0)); put("result", result) }.toString()
        // SSE is chosen by the ?sse query alone. In the MCP transport the server may pick either
        // form for a client whose Accept header lists both.
        if (exchange.requestURI.query == "sse") send(exchange, 200, "event: message\ndata: $body\n\n", "text/event-stream") else send(exchange, 200, body, "application/json")
    }

    private fun send(exchange: HttpExchange, code: Int, text: String, type: String) {
        val bytes = text.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}
