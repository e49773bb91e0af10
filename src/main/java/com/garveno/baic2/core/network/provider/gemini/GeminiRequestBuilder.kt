package com.garveno.baic2.core.network.provider.gemini

import com.garveno.baic2.core.model.ChatProvider
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.model.ToolCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ContentMediaType
import unnamed.DispatchTask3
import unnamed.GeminiStreamProducer
import unnamed.JsonCodec
import unnamed.await

/**
 * The Gemini provider: builds the streamGenerateContent request (DispatchTask3 case 24) and turns
 * the chunks that GeminiStreamProducer reads into StreamEvents.
 */
class GeminiRequestBuilder(
    @JvmField val httpClient: OkHttpClient,
    @JvmField val json: JsonCodec,
) : ChatProvider {

    override fun stream(request: ChatRequest): Flow<StreamEvent> = flow { GeminiStreamProducer(this@GeminiRequestBuilder, request).produce(this) }

    /** GET {base}/models?key=...: the model ids without their "models/" prefix, sorted. */
    override suspend fun listModels(config: ProviderConfig): List<String> = withContext(Dispatchers.IO) {
        val url = normalizeBaseUrl(config.baseUrl).toHttpUrl().newBuilder().addQueryParameter("key", config.apiKey).build()
        httpClient.newCall(Request.Builder().url(url).get().build()).await().use { response ->
            val body = response.body.string()
            if (!response.isSuccessful) error(parseErrorMessage(body) ?: "HTTP ${response.code}")
            ((json.parse(body) as? JsonObject)?.get("models") as? JsonArray).orEmpty()
                .mapNotNull { ((it as? JsonObject)?.get("name") as? JsonPrimitive)?.content?.removePrefix("models/") }
                .sorted()
        }
    }

    /** POST {base}/models/{model}:streamGenerateContent?alt=sse&key=... with the request body. */
    fun buildRequest(request: ChatRequest): Request = DispatchTask3(this, request, 24.toByte()).invoke() as Request

    /** error.message of an error body, or null when the body has none. */
    fun parseErrorMessage(body: String): String? = runCatching {
        ((json.parse(body) as? JsonObject)?.get("error") as? JsonObject)?.get("message")?.let { it as? JsonPrimitive }?.content
    }.getOrNull()

    /**
     * Handles one chunk: text parts as text deltas (thought parts as thinking), a part's
     * thoughtSignature as the thinking signature, function calls collected into [toolCalls] (with
     * their signature), usageMetadata as usage. Gemini ends the stream by closing it, so this never
     * asks to stop (false).
     */
    suspend fun dispatch(collector: FlowCollector<StreamEvent>, data: String, toolCalls: MutableList<ToolCall>): Boolean {
        if (data.isBlank()) return false
        val chunk = runCatching { json.decode(data, GeminiChunk.`$serializer`.INSTANCE) as GeminiChunk }.getOrNull() ?: return false
        val candidate = chunk.candidates?.firstOrNull() as? GeminiCandidate
        val parts = candidate?.content?.parts.orEmpty()
        for (part in parts) {
            part as GeminiPart
            val call = part.functionCall
            if (call != null) {
                toolCalls += ToolCall(
                    id = "call_${call.name}_${toolCalls.size}",
                    name = call.name,
                    argumentsJson = (call.args ?: JsonObject(emptyMap())).toString(),
                    signature = part.thoughtSignature,
                )
                continue
            }
            val text = part.text
            if (!text.isNullOrEmpty()) {
                collector.emit(if (part.thought == true) StreamEvent.ThinkingDelta(text) else StreamEvent.TextDelta(text))
            }
            part.thoughtSignature?.takeIf { it.isNotEmpty() }?.let { collector.emit(StreamEvent.ThinkingSignature(it)) }
        }
        chunk.usageMetadata?.let { collector.emit(StreamEvent.Usage(it.promptTokenCount, it.candidatesTokenCount)) }
        return false
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: ContentMediaType = ContentMediaType.of("application/json; charset=utf-8")

        /** The models collection of a base URL: ".../v1beta" and ".../v1beta/models/" both give ".../v1beta/models". */
        @JvmStatic
        fun normalizeBaseUrl(base: String): String {
            val trimmed = base.trim().trimEnd('/')
            return if (trimmed.endsWith("/models")) trimmed else "$trimmed/models"
        }

        /** Adds a content of [role]; parts of the same role as the last content join it. Empty parts are not sent. */
        @JvmStatic
        fun appendMessage(contents: MutableList<Any?>, role: String, parts: List<*>) {
            if (parts.isEmpty()) return
            val last = contents.lastOrNull() as? GeminiContent
            if (last != null && last.role == role) {
                contents[contents.lastIndex] = GeminiContent(role, ArrayList<Any?>(last.parts) + parts)
            } else {
                contents.add(GeminiContent(role, ArrayList<Any?>(parts)))
            }
        }
    }
}
