package com.garveno.baic2.core.network.provider.openai

import com.garveno.baic2.core.model.AttachmentKind
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** The chat/completions request as OpenAiProvider names it: the WireRequest DTO (stream is always on; top_p is not sent). */
object OpenAiChatRequest {
    operator fun invoke(
        model: String,
        messages: List<WireMessage>,
        stream: Boolean,
        streamOptions: WireStreamOptions?,
        temperature: Double?,
        topP: Double?,
        maxTokens: Int?,
        tools: List<WireTool>?,
    ): WireRequest = WireRequest(model, temperature, maxTokens, null, messages, tools?.let(::ArrayList), streamOptions, null, null)

    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<WireRequest> = WireRequest.`$serializer`.INSTANCE as KSerializer<WireRequest>
}

/** stream_options as OpenAiProvider names it: the WireStreamOptions DTO. */
object OpenAiStreamOptions {
    operator fun invoke(includeUsage: Boolean): WireStreamOptions = WireStreamOptions(1, includeUsage)
}

/** The reply of GET {base}/models. */
@Serializable
data class OpenAiModelsResponse(val data: List<Model> = emptyList()) {
    @Serializable
    data class Model(val id: String)
}

/** The tool as a chat/completions request declares it. */
fun ToolSpec.toApi(): WireTool = WireTool(WireToolDef(name, description, Json.parseToJsonElement(inputSchemaJson).jsonObject))

/**
 * The conversation as chat/completions messages: the system prompt first (as a "system" message,
 * or a "user" one where the endpoint takes no system role), images as data URLs, text files
 * inlined after the message text, tool calls and tool results with their ids.
 */
fun ChatRequest.flatten(systemAsSystemRole: Boolean): List<WireMessage> {
    val out = ArrayList<WireMessage>()
    if (systemPrompt.isNotBlank()) out += WireMessage(if (systemAsSystemRole) "system" else "user", JsonPrimitive(systemPrompt), null, null, null, 0)
    for (message in messages) out += message.toWire()
    return out
}

private fun ChatMessage.toWire(): WireMessage {
    val role = when (role) {
        ChatRole.SYSTEM -> "system"
        ChatRole.USER -> "user"
        ChatRole.ASSISTANT -> "assistant"
        ChatRole.TOOL -> "tool"
    }
    val text = buildString {
        append(content)
        for (file in attachments.filter { it.kind == AttachmentKind.TEXT }) append("\n\n[").append(file.fileName ?: "text").append("]\n").append(file.text.orEmpty())
    }
    val images = attachments.filter { it.kind == AttachmentKind.IMAGE && it.data != null }
    val body: JsonElement = if (images.isEmpty()) {
        JsonPrimitive(text)
    } else {
        buildJsonArray {
            if (text.isNotEmpty()) add(buildJsonObject { put("type", "text"); put("text", text) })
            for (image in images) {
                add(buildJsonObject {
                    put("type", "image_url")
                    put("image_url", buildJsonObject { put("url", "data:${image.mimeType ?: "image/png"};base64,${image.data}") })
                })
            }
        }
    }
    val calls = toolCalls.takeIf { it.isNotEmpty() }?.mapTo(ArrayList()) { WireToolCall(it.id, WireFunction(it.name, it.argumentsJson)) }
    return WireMessage(role, body, calls, toolCallId, null, 0)
}
