// Stand-in LLM server (stubs/): an LLM can't be had here, so this small HTTP server on a free
// loopback port speaks the three wire formats that the app's providers read, streaming SSE:
// OpenAI-compatible (POST {base}/chat/completions, GET {base}/models, Bearer key; a request with
// "stream": false gets one chat.completion object instead), Anthropic
// (POST {base}/v1/messages, GET {base}/v1/models, x-api-key) and Gemini
// (POST {base}/{model}:streamGenerateContent?alt=sse&key=..., GET {base}/models?key=...).
// Every reply is computed from the request: the last user message's text is streamed back in a
// few deltas; when that text names one of the request's tools, the reply is a call of that tool
// with the first JSON object of the text as its arguments; a tool result is answered by quoting
// it. Token usage is counted from the sizes of the request and the reply. A wrong key gets a 401
// with an error body. pauseMs (0 by default) pauses between the streamed events, so that a test
// can see a reply while it streams. Tests start it; so does the README's start command.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class LlmServer(private val apiKey: String = "test-key", private val pauseMs: Long = 0L) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to give an agent; the Anthropic and Gemini paths are under it too. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** What the server has received, method, path and body, one entry a request. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun start(): LlmServer {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    /** The parts of a chat request that the reply is computed from. */
    private class Turn(val lastText: String, val toolResult: String?, val toolNames: List<String>)

    private class Reply(val text: String?, val toolName: String?, val toolArguments: String, val inputTokens: Int) {
        val outputTokens: Int get() = ((text ?: toolArguments).length + 3) / 4 + 1
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
        requests += "${exchange.requestMethod} $path $body"
        // A Gemini request is recognised only by a key query parameter or the
        // streamGenerateContent path. The x-goog-api-key header, which the Gemini API also
        // accepts, is not read here, so a request that carries only that header gets a 401.
        val isGemini = query.containsKey("key") || path.contains(":streamGenerateContent")
        val isAnthropic = !isGemini && (path.endsWith("/messages") || exchange.requestHeaders.containsKey("x-api-key"))
        val key = when {
            isGemini -> query["key"]
            isAnthropic -> exchange.requestHeaders.getFirst("x-api-key")
            else -> exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        }
        if (key != apiKey) {
            // OpenAI-compatible requests also get this Anthropic-shaped error body. The OpenAI API
            // instead answers with a body whose only top-level field is the error object.
            val error = if (isGemini) {
                """{"error":{"code":401,"message":"API key not valid","status":"UNAUTHENTICATED"}}"""
            } else {
                """{"type":"error","error":{"type":"authentication_error","message":"invalid api key"}}"""
            }
            return send(exchange, 401, error)
        }
        when {
            exchange.requestMethod == "GET" && path.endsWith("/models") -> send(exchange, 200, models(isGemini))
            // Only an explicit "stream": false gets a single object, and a request with no stream
            // field is streamed. The OpenAI API streams only when stream is true.
            path.endsWith("/chat/completions") && Json.parseToJsonElement(body).jsonObject["stream"]?.jsonPrimitive?.booleanOrNull == false -> send(exchange, 200, completion(body))
            path.endsWith("/chat/completions") -> stream(exchange, openAi(body))
            // Anthropic replies are always streamed, whatever the request's stream field says. The
            // Anthropic API sends one JSON message unless stream is true.
            path.endsWith("/messages") -> stream(exchange, anthropic(body))
            path.contains(":streamGenerateContent") -> stream(exchange, gemini(body))
            else -> send(exchange, 404, """{"error":{"message":"no route for $path"}}""")
        }
    }

    /**
     * These lists are fixed and the same for every key and request, unlike the real services,
     * which list the models open to the account.
     */
    private fun models(gemini: Boolean): String = if (gemini) {
        """{"models":[{"name":"models/gemini-stand-in"},{"name":"models/gemini-stand-in-lite"}]}"""
    } else {
        """{"object":"list","data":[{"id":"stand-in-large","object":"model"},{"id":"stand-in-small","object":"model"}]}"""
    }

    private fun send(exchange: HttpExchange, code: Int, text: String) {
        val bytes = text.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun stream(exchange: HttpExchange, events: List<String>) {
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        for (event in events) {
            exchange.responseBody.write((event + "\n\n").encodeToByteArray())
            exchange.responseBody.flush()
            // A pause between events (pauseMs) lets a test see the reply while it streams.
            if (pauseMs > 0) Thread.sleep(pauseMs)
        }
    }

    private fun reply(turn: Turn, requestSize: Int): Reply {
        val inputTokens = (requestSize + 3) / 4
        turn.toolResult?.let { return Reply("Tool result: $it", null, "", inputTokens) }
        val tool = turn.toolNames.firstOrNull { turn.lastText.contains(it) }
            ?: return Reply(turn.lastText, null, "", inputTokens)
        val start = turn.lastText.indexOf('{')
        val arguments = if (start >= 0) {
            runCatching { Json.parseToJsonElement(turn.lastText.substring(start, turn.lastText.lastIndexOf('}') + 1)) }
                .getOrNull() as? JsonObject
        } else {
            null
        }
        return Reply(null, tool, (arguments ?: JsonObject(emptyMap())).toString(), inputTokens)
    }

    /** A text in three pieces (fewer when it is short). */
    private fun pieces(text: String): List<String> {
        val size = maxOf(1, (text.length + 2) / 3)
        return text.chunked(size).ifEmpty { listOf("") }
    }

    private fun textOf(content: JsonElement?): String = when (content) {
        null, is JsonNull -> ""
        is JsonPrimitive -> content.contentOrNull.orEmpty()
        is JsonArray -> content.joinToString("") { part ->
            (part as? JsonObject)?.let { it["text"]?.jsonPrimitive?.contentOrNull ?: textOf(it["content"]) } ?: textOf(part)
        }
        is JsonObject -> content["text"]?.jsonPrimitive?.contentOrNull.orEmpty()
    }

    private fun openAiReply(body: String): Reply {
        val request = Json.parseToJsonElement(body).jsonObject
        val messages = request["messages"]?.jsonArray.orEmpty().map { it.jsonObject }
        val last = messages.lastOrNull()
        val turn = Turn(
            lastText = messages.lastOrNull { it["role"]?.jsonPrimitive?.content == "user" }?.let { textOf(it["content"]) }.orEmpty(),
            toolResult = if (last?.get("role")?.jsonPrimitive?.content == "tool") textOf(last["content"]) else null,
            toolNames = request["tools"]?.jsonArray.orEmpty().mapNotNull { it.jsonObject["function"]?.jsonObject?.get("name")?.jsonPrimitive?.content },
        )
        return reply(turn, body.length)
    }

    /** The OpenAI-compatible reply asked for with "stream": false, as one chat.completion object (text only). */
    private fun completion(body: String): String {
        val reply = openAiReply(body)
        return buildJsonObject {
            put("id", "chatcmpl-stand-in")
            put("object", "chat.completion")
            put("choices", buildJsonArray {
                add(buildJsonObject {
                    put("index", 0)
                    put("message", buildJsonObject {
                        put("role", "assistant")
                        // A tool-call reply gives null content and finish_reason stop here. The
                        // OpenAI API would return the call in message.tool_calls with
                        // finish_reason tool_calls.
                        put("content", reply.text)
                    })
                    put("finish_reason", "stop")
                })
            })
            put("usage", buildJsonObject {
                put("prompt_tokens", reply.inputTokens)
                put("completion_tokens", reply.outputTokens)
                put("total_tokens", reply.inputTokens + reply.outputTokens)
            })
        }.toString()
    }

    private fun openAi(body: String): List<String> {
        val reply = openAiReply(body)
        val events = ArrayList<String>()
        fun chunk(delta: JsonObject, finish: String? = null) = "data: " + buildJsonObject {
            put("id", "chatcmpl-stand-in")
            put("object", "chat.completion.chunk")
            put("choices", buildJsonArray {
                add(buildJsonObject {
                    put("index", 0)
                    put("delta", delta)
                    put("finish_reason", finish?.let(::JsonPrimitive) ?: JsonNull)
                })
            })
        }
        if (reply.toolName != null) {
            events += chunk(buildJsonObject {
                put("role", "assistant")
                put("tool_calls", buildJsonArray {
                    add(buildJsonObject {
                        put("index", 0)
                        put("id", "call_stand_in_1")
                        put("type", "function")
                        put("function", buildJsonObject { put("name", reply.toolName); put("arguments", "") })
                    })
                })
            })
            for (piece in pieces(reply.toolArguments)) {
                events += chunk(buildJsonObject {
                    put("tool_calls", buildJsonArray {
                        add(buildJsonObject { put("index", 0); put("function", buildJsonObject { put("arguments", piece) }) })
                    })
                })
            }
            events += chunk(JsonObject(emptyMap()), "tool_calls")
        } else {
            for (piece in pieces(reply.text.orEmpty())) events += chunk(buildJsonObject { put("content", piece) })
            events += chunk(JsonObject(emptyMap()), "stop")
        }
        // This usage chunk is always sent. The OpenAI API sends it only when the request sets
        // stream_options.include_usage to true.
        events += "data: " + buildJsonObject {
            put("choices", JsonArray(emptyList()))
            put("usage", buildJsonObject {
                put("prompt_tokens", reply.inputTokens)
                put("completion_tokens", reply.outputTokens)
                put("total_tokens", reply.inputTokens + reply.outputTokens)
            })
        }
        events += "data: [DONE]"
        return events
    }

    private fun anthropic(body: String): List<String> {
        val request = Json.parseToJsonElement(body).jsonObject
        val messages = request["messages"]?.jsonArray.orEmpty().map { it.jsonObject }
        val lastBlocks = messages.lastOrNull()?.get("content") as? JsonArray
        val toolResult = lastBlocks?.map { it.jsonObject }?.firstOrNull { it["type"]?.jsonPrimitive?.content == "tool_result" }
        val turn = Turn(
            lastText = messages.lastOrNull { it["role"]?.jsonPrimitive?.content == "user" }?.let { textOf(it["content"]) }.orEmpty(),
            toolResult = toolResult?.let { textOf(it["content"]) },
            toolNames = request["tools"]?.jsonArray.orEmpty().mapNotNull { it.jsonObject["name"]?.jsonPrimitive?.content },
        )
        val reply = reply(turn, body.length)
        fun event(type: String, data: JsonObject) = "event: $type\ndata: " + buildJsonObject {
            put("type", type)
            data.forEach { (k, v) -> put(k, v) }
        }
        val events = ArrayList<String>()
        // This message carries only id, role, model and usage. The Anthropic API's message_start
        // also holds type, content, stop_reason and stop_sequence.
        events += event("message_start", buildJsonObject {
            put("message", buildJsonObject {
                put("id", "msg_stand_in")
                put("role", "assistant")
                put("model", request["model"] ?: JsonNull)
                put("usage", buildJsonObject { put("input_tokens", reply.inputTokens); put("output_tokens", 0) })
            })
        })
        if (reply.toolName != null) {
            events += event("content_block_start", buildJsonObject {
                put("index", 0)
                put("content_block", buildJsonObject {
                    put("type", "tool_use"); put("id", "toolu_stand_in_1"); put("name", reply.toolName); put("input", JsonObject(emptyMap()))
                })
            })
            for (piece in pieces(reply.toolArguments)) {
                events += event("content_block_delta", buildJsonObject {
                    put("index", 0)
                    put("delta", buildJsonObject { put("type", "input_json_delta"); put("partial_json", piece) })
                })
            }
        } else {
            events += event("content_block_start", buildJsonObject {
                put("index", 0)
                put("content_block", buildJsonObject { put("type", "text"); put("text", "") })
            })
            for (piece in pieces(reply.text.orEmpty())) {
                events += event("content_block_delta", buildJsonObject {
                    put("index", 0)
                    put("delta", buildJsonObject { put("type", "text_delta"); put("text", piece) })
                })
            }
        }
        events += event("content_block_stop", buildJsonObject { put("index", 0) })
        events += event("message_delta", buildJsonObject {
            put("delta", buildJsonObject { put("stop_reason", if (reply.toolName != null) "tool_use" else "end_turn") })
            put("usage", buildJsonObject { put("output_tokens", reply.outputTokens) })
        })
        events += event("message_stop", JsonObject(emptyMap()))
        return events
    }

    private fun gemini(body: String): List<String> {
        val request = Json.parseToJsonElement(body).jsonObject
        val contents = request["contents"]?.jsonArray.orEmpty().map { it.jsonObject }
        val lastParts = contents.lastOrNull()?.get("parts")?.jsonArray.orEmpty().map { it.jsonObject }
        val turn = Turn(
            lastText = contents.lastOrNull { it["role"]?.jsonPrimitive?.content != "model" && it["parts"]?.jsonArray.orEmpty().any { p -> "text" in p.jsonObject } }
                ?.let { textOf(it["parts"]) }.orEmpty(),
            toolResult = lastParts.firstOrNull { "functionResponse" in it }?.let { it["functionResponse"]?.jsonObject?.get("response").toString() },
            toolNames = request["tools"]?.jsonArray.orEmpty().flatMap { tool ->
                tool.jsonObject["functionDeclarations"]?.jsonArray.orEmpty().mapNotNull { it.jsonObject["name"]?.jsonPrimitive?.content }
            },
        )
        val reply = reply(turn, body.length)
        fun chunk(part: JsonObject, last: Boolean) = "data: " + buildJsonObject {
            put("candidates", buildJsonArray {
                add(buildJsonObject {
                    put("content", buildJsonObject { put("role", "model"); put("parts", buildJsonArray { add(part) }) })
                    if (last) put("finishReason", "STOP")
                    put("index", 0)
                })
            })
            if (last) {
                put("usageMetadata", buildJsonObject {
                    put("promptTokenCount", reply.inputTokens)
                    put("candidatesTokenCount", reply.outputTokens)
                    put("totalTokenCount", reply.inputTokens + reply.outputTokens)
                })
            }
        }
        if (reply.toolName != null) {
            val call = buildJsonObject {
                put("functionCall", buildJsonObject { put("name", reply.toolName); put("args", Json.parseToJsonElement(reply.toolArguments)) })
            }
            return listOf(chunk(call, last = true))
        }
        val pieces = pieces(reply.text.orEmpty())
        return pieces.mapIndexed { i, piece -> chunk(buildJsonObject { put("text", piece) }, last = i == pieces.lastIndex) }
    }
}
