package com.garveno.baic2.core.network.provider.anthropic

import com.garveno.baic2.core.model.ChatProvider
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.ProviderError
import com.garveno.baic2.core.model.StreamEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AnthropicStreamChat
import unnamed.ContentMediaType
import unnamed.DispatchTask3
import unnamed.JsonCodec
import unnamed.ToolCallBuilder
import unnamed.await

/**
 * The Anthropic Messages provider: builds the streaming request (DispatchTask3 case 6) and turns
 * the SSE events that AnthropicStreamChat reads into StreamEvents.
 */
class AnthropicRequestBuilder(
    @JvmField val httpClient: OkHttpClient,
    @JvmField val json: JsonCodec,
) : ChatProvider {

    /** Text and thinking deltas as they come, then the tool calls, then Done; failures end in Failed. */
    override fun stream(request: ChatRequest): Flow<StreamEvent> = flow { AnthropicStreamChat(this@AnthropicRequestBuilder, request).invoke(this) }

    /** GET {base}/v1/models: the model ids, sorted. A failed request raises the server's message or the HTTP code. */
    override suspend fun listModels(config: ProviderConfig): List<String> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(joinUrl(config.baseUrl, "v1/models"))
            .header("x-api-key", config.apiKey)
            .header("anthropic-version", "2023-06-01")
            .get()
            .build()
        httpClient.newCall(request).await().use { response ->
            val body = response.body.string()
            if (!response.isSuccessful) error(extractErrorMessage(body) ?: "HTTP ${response.code}")
            ((json.parse(body) as? JsonObject)?.get("data") as? JsonArray).orEmpty()
                .mapNotNull { ((it as? JsonObject)?.get("id") as? JsonPrimitive)?.content }
                .sorted()
        }
    }

    /** POST {base}/v1/messages with the request body, x-api-key and anthropic-version. */
    fun buildRequest(request: ChatRequest): Request = DispatchTask3(this, request, 6.toByte()).invoke() as Request

    /** error.message of an error body, or null when the body has none. */
    fun extractErrorMessage(body: String): String? = runCatching {
        ((json.parse(body) as? JsonObject)?.get("error") as? JsonObject)?.get("message")?.let { it as? JsonPrimitive }?.content
    }.getOrNull()

    /**
     * Handles one SSE data payload. Returns true at message_stop and after an error event, which
     * end the reading. Payloads that do not decode are skipped.
     */
    suspend fun handleEvent(collector: FlowCollector<StreamEvent>, data: String, toolCalls: MutableMap<Int, ToolCallBuilder>): Boolean {
        if (data.isBlank()) return false
        val event = runCatching { json.decode(data, AnthropicEvent.`$serializer`.INSTANCE) as AnthropicEvent }.getOrNull() ?: return false
        when (event.type) {
            "message_start" -> event.message?.usage?.let { usage(collector, it) }
            "content_block_start" -> {
                val block = event.contentBlock
                if (block?.type == "tool_use") {
                    toolCalls.getOrPut(event.index ?: toolCalls.size) { ToolCallBuilder() }.apply {
                        block.id?.let { callId = it }
                        block.name?.let { functionName = it }
                    }
                }
            }
            "content_block_delta" -> {
                val delta = event.delta ?: return false
                when (delta.type) {
                    "text_delta" -> delta.text?.takeIf { it.isNotEmpty() }?.let { collector.emit(StreamEvent.TextDelta(it)) }
                    "thinking_delta" -> delta.thinking?.takeIf { it.isNotEmpty() }?.let { collector.emit(StreamEvent.ThinkingDelta(it)) }
                    "signature_delta" -> delta.signature?.takeIf { it.isNotEmpty() }?.let { collector.emit(StreamEvent.ThinkingSignature(it)) }
                    "input_json_delta" -> delta.partialJson?.let { part ->
                        toolCalls.getOrPut(event.index ?: 0) { ToolCallBuilder() }.arguments.append(part)
                    }
                }
            }
            "message_delta" -> event.usage?.let { usage(collector, it) }
            "message_stop" -> return true
            "error" -> {
                val error = event.error
                val kind = when (error?.type) {
                    "authentication_error", "permission_error" -> ProviderError.Kind.AUTH
                    "rate_limit_error" -> ProviderError.Kind.RATE_LIMITED
                    "invalid_request_error", "not_found_error", "request_too_large" -> ProviderError.Kind.BAD_REQUEST
                    else -> ProviderError.Kind.SERVER
                }
                collector.emit(StreamEvent.Failed(ProviderError(kind, error?.message ?: error?.type ?: "stream error", error?.code)))
                return true
            }
        }
        return false
    }

    private suspend fun usage(collector: FlowCollector<StreamEvent>, usage: AnthropicUsage) {
        if (usage.inputTokens != null || usage.outputTokens != null) {
            collector.emit(StreamEvent.Usage(usage.inputTokens, usage.outputTokens))
        }
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: ContentMediaType = ContentMediaType.of("application/json; charset=utf-8")

        @JvmStatic
        fun joinUrl(base: String, suffix: String): String = base.trimEnd('/') + "/" + suffix.trimStart('/')

        /**
         * Adds a message of [role] with [blocks]; the API wants the roles to alternate, so blocks
         * of the same role as the last message join it (several tool results go in one user turn).
         * A message without blocks is not sent.
         */
        @JvmStatic
        fun appendMessage(messages: MutableList<Any?>, role: String, blocks: List<*>) {
            if (blocks.isEmpty()) return
            val last = messages.lastOrNull() as? AnthropicMessage
            if (last != null && last.role == role) {
                messages[messages.lastIndex] = AnthropicMessage(role, ArrayList<Any?>(last.content) + blocks)
            } else {
                messages.add(AnthropicMessage(role, ArrayList<Any?>(blocks)))
            }
        }
    }
}
