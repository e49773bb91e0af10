/*
 * Sends chat requests to an OpenAI-style chat completions endpoint and turns its server-sent event
 * stream into StreamEvent values; it also lists the models the endpoint offers. stream builds the
 * JSON payload from the flattened request and posts it with a bearer key. On a non-success status
 * it throws ProtocolException with the message from the error body; otherwise it reads the body
 * line by line and hands each "data:" payload to parseStreamChunk. Text, thinking and usage events
 * are sent as they arrive, while tool call fragments collect in a map keyed by fragment index and
 * go out only after the stream ends, followed by Finished. The second parseStreamChunk overload
 * does the same parsing but emits to a FlowCollector.
 */
package com.garveno.baic2.core.network.provider.openai

import com.garveno.baic2.core.model.ChatProvider
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.StreamEvent
import java.net.ProtocolException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.DispatchTask
import unnamed.OpenAiChatStream
import unnamed.ToolCallBuilder
import unnamed.await

class OpenAiProvider(
    @JvmField val httpClient: OkHttpClient,
    @JvmField val json: Json,
) : ChatProvider {

    /**
     * channelFlow plus flowOn(Dispatchers.IO) keeps the blocking body read off the collector's
     * thread, and send suspends while the collector is behind.
     */
    override fun stream(request: ChatRequest): Flow<StreamEvent> = channelFlow<StreamEvent> {
        val config = request.config
        val flat = request.flatten(
            systemAsSystemRole = true,
        )
        // Tools are left null rather than sent as an empty list when the request has none;
        // includeUsage asks the server to put token usage into the stream.
        val payload = OpenAiChatRequest(
            model = request.model,
            messages = flat,
            stream = true,
            streamOptions = OpenAiStreamOptions(includeUsage = true),
            temperature = request.parameters.temperature,
            topP = request.parameters.topP,
            maxTokens = request.parameters.maxOutputTokens,
            tools = request.tools.takeIf { it.isNotEmpty() }?.map { it.toApi() },
        )
        val body = json.encodeToString(OpenAiChatRequest.serializer(), payload)
            .toRequestBody(jsonMediaType)

        // joinUrl drops the extra slashes, so an endpoint ending in "/v1/" still yields
        // ".../v1/chat/completions".
        val req = Request.Builder()
            .url(joinUrl(config.endpoint, "chat/completions"))
            .addHeader("Authorization", "Bearer ${config.apiKey}")
            .addHeader("Accept", "text/event-stream")
            .addHeader("Content-Type", "application/json")
            .post(body)
            .build()

        val response = httpClient.newCall(req).await()
        // The error body is read whole; its error.message is used if present, otherwise a fallback
        // such as "HTTP 401".
        if (!response.isSuccessful) {
            val raw = response.body.string()
            throw ProtocolException(extractErrorMessage(raw) ?: "HTTP ${response.code}")
        }

        // A linked map keeps insertion order, so tool calls are sent in the order their index
        // first appeared in the stream.
        val builders = linkedMapOf<Int, ToolCallBuilder>()
        // useLines closes the reader however the block ends, including the early exit at [DONE];
        // event names, comments and blank separators lack "data:" and are skipped.
        response.body.charStream().useLines { lines ->
            lines.forEach { line ->
                val trimmed = line.trim()
                if (!trimmed.startsWith("data:")) return@forEach
                val done = parseStreamChunk(trimmed.removePrefix("data:").trim(), builders)
                // If the server closes without [DONE], the loop simply runs out of lines and the
                // same finishing steps below still run.
                if (done) return@useLines
            }
        }

        // A call with no id gets "call_" plus its function name, e.g. "call_search"; its arguments
        // are the concatenated fragments, so pieces "{\"q\":" and "\"x\"}" give the full JSON
        // text.
        builders.values.forEach { tc ->
            send(
                StreamEvent.ToolCall(
                    callId = tc.callId ?: "call_${tc.functionName}",
                    name = tc.functionName,
                    argumentsJson = tc.arguments.toString(),
                ),
            )
        }
        send(StreamEvent.Finished)
    }.flowOn(Dispatchers.IO)

    /**
     * On failure this throws IllegalStateException through error(); on success it returns the id
     * of each entry in the response's data list, sorted in natural string order.
     */
    override suspend fun listModels(config: ProviderConfig): List<String> = withContext(Dispatchers.IO) {
        val req = Request.Builder()
            .url(joinUrl(config.endpoint, "models"))
            .addHeader("Authorization", "Bearer ${config.apiKey}")
            .get()
            .build()

        val response = httpClient.newCall(req).await()
        if (!response.isSuccessful) {
            error(extractErrorMessage(response.body.string()) ?: "HTTP ${response.code}")
        }
        json.decodeFromString(OpenAiModelsResponse.serializer(), response.body.string())
            .data
            .map { it.id }
            .sorted()
    }

    // Handles one SSE data payload; returns true once the stream reports [DONE].
    suspend fun ProducerScope<StreamEvent>.parseStreamChunk(
        data: String,
        builders: LinkedHashMap<Int, ToolCallBuilder>,
    ): Boolean {
        // The caller has already trimmed the payload, so an exact match is enough here.
        if (data == "[DONE]") return true
        if (data.isBlank()) return false

        // A payload that fails to decode is dropped, and false keeps the stream reading.
        val chunk = runCatching { json.decodeFromString(OpenAiChunk.`$serializer`.INSTANCE, data) as OpenAiChunk }
            .getOrNull() ?: return false
        // Only the first choice is read; any other choices in a chunk are ignored.
        val delta = (chunk.choices.firstOrNull() as? OpenAiChunk.Choice)?.delta
        if (delta != null) {
            delta.content?.takeIf { it.isNotEmpty() }?.let { send(StreamEvent.TextDelta(it)) }
            delta.reasoningContent?.takeIf { it.isNotEmpty() }?.let { send(StreamEvent.ThinkingDelta(it)) }
            (delta.toolCalls as List<OpenAiChunk.ToolCallDelta>?)?.forEach { partial ->
                builders.getOrPut(partial.index) { ToolCallBuilder() }.apply {
                    // A repeated id for the same index replaces the earlier one, while argument
                    // text is appended on every fragment.
                    partial.id?.let { callId = it }
                    partial.function?.let { fn ->
                        fn.name?.let { functionName = it }
                        fn.arguments?.let { arguments.append(it) }
                    }
                }
            }
        }
        // Usage is sent from whichever chunk carries it, independent of whether that chunk also
        // had a delta.
        chunk.usage?.let { u -> send(StreamEvent.Usage(u.promptTokens, u.completionTokens)) }
        return false
    }

    /** Where OpenAiChatStream executes its call. */
    @JvmField
    var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The first commit's streaming path (OpenAiChatStream over the request of DispatchTask case 2):
     * text and thinking deltas, usage, then every tool call in one ToolCallsDone, then Done. An HTTP
     * or network failure ends in Failed with the mapped ProviderError instead of throwing.
     */
    fun streamChat(request: ChatRequest): Flow<StreamEvent> = flow { OpenAiChatStream(this@OpenAiProvider, request).invoke(this) }

    /** The call of the streaming chat completion request (DispatchTask case 2). */
    fun open(request: ChatRequest): Call = httpClient.newCall(DispatchTask(this, request, 2.toByte()).run() as Request)

    /** The message of an error body, or null. */
    fun errorMessage(body: String): String? = extractErrorMessage(body)

    /** As [parseStreamChunk] above, emitting to [collector]; tool call fragments collect in [toolCalls]. */
    suspend fun parseStreamChunk(
        collector: FlowCollector<StreamEvent>,
        data: String,
        toolCalls: LinkedHashMap<Int, ToolCallBuilder>,
    ): Boolean {
        // Unlike the other overload, this one trims the payload itself before checking for the end
        // marker.
        if (data.trim() == "[DONE]") return true
        if (data.isBlank()) return false
        val chunk = runCatching { json.decodeFromString(OpenAiChunk.`$serializer`.INSTANCE, data) as OpenAiChunk }
            .getOrNull() ?: return false
        // choices is read with a safe call here, so a chunk without choices yields no delta.
        val delta = (chunk.choices?.firstOrNull() as? OpenAiChunk.Choice)?.delta
        if (delta != null) {
            delta.content?.takeIf { it.isNotEmpty() }?.let { collector.emit(StreamEvent.TextDelta(it)) }
            delta.reasoningContent?.takeIf { it.isNotEmpty() }?.let { collector.emit(StreamEvent.ThinkingDelta(it)) }
            (delta.toolCalls as List<OpenAiChunk.ToolCallDelta>?)?.forEach { partial ->
                toolCalls.getOrPut(partial.index) { ToolCallBuilder() }.apply {
                    partial.id?.let { callId = it }
                    partial.function?.let { fn ->
                        fn.name?.let { functionName = it }
                        fn.arguments?.let { arguments.append(it) }
                    }
                }
            }
        }
        chunk.usage?.let { u -> collector.emit(StreamEvent.Usage(u.promptTokens, u.completionTokens)) }
        return false
    }

    /**
     * Expects a body like {"error":{"message":"Invalid key"}} and returns "Invalid key"; returns
     * null for a body that is not JSON, lacks either field or has a non-primitive message, since
     * runCatching absorbs parse errors.
     */
    fun extractErrorMessage(body: String): String? = runCatching {
        (json.parseToJsonElement(body) as? JsonObject)
            ?.get("error")?.let { it as? JsonObject }
            ?.get("message")?.let { it as? JsonPrimitive }
            ?.content
    }.getOrNull()

    companion object {
        @JvmField
        val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

        // Exactly one slash joins the parts: "a/v1/" with "/models" gives "a/v1/models".
        @JvmStatic
        fun joinUrl(base: String, suffix: String): String =
            base.trimEnd('/') + "/" + suffix.trimStart('/')
    }
}
