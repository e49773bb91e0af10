/*
 * Round-trips AnthropicRequest through its kotlinx.serialization serializer. A request with a text
 * block, an image block, a tool and a thinking budget must encode to the exact API JSON, and
 * decoding that text must give an equal request. A second test decodes a minimal body to show
 * which fields fall back to defaults and that messages is required.
 */
package com.garveno.baic2.core.network.provider.anthropic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The Anthropic request DTOs through their generated serializers on the real kotlinx.serialization. */
class AnthropicRequestSerializationTest {
    /**
     * ignoreUnknownKeys lets the extra key in the minimal body be skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    private val serializer = AnthropicRequest.`$serializer`.INSTANCE as KSerializer<AnthropicRequest>

    /**
     * The null third argument and the unset block fields do not appear in the expected JSON below.
     */
    private fun request() = AnthropicRequest(
        "claude-test",
        1024,
        null,
        "Be brief.",
        arrayListOf(
            AnthropicMessage(
                "user",
                listOf(
                    AnthropicBlock("text", "What is this?", null, null, null, null, null, null, null, null, 1020),
                    AnthropicBlock("image", null, null, null, null, AnthropicImageSource("image/png", "iVBORw0K"), null, null, null, null, 990),
                ),
            ),
        ),
        arrayListOf(AnthropicTool("get_time", "Current time", buildJsonObject { put("type", JsonPrimitive("object")) })),
        AnthropicThinking(2048),
    )

    @Test
    fun requestWithToolAndImageEncodesToTheApiShapeAndDecodesBack() {
        val text = json.encodeToString(serializer, request())
        assertEquals(
            """{"model":"claude-test","max_tokens":1024,"system":"Be brief.","messages":[{"role":"user","content":""" +
                """[{"type":"text","text":"What is this?"},{"type":"image","source":{"type":"base64","media_type":"image/png","data":"iVBORw0K"}}]}],""" +
                """"tools":[{"name":"get_time","description":"Current time","input_schema":{"type":"object"}}],""" +
                """"thinking":{"type":"enabled","budget_tokens":2048},"stream":true}""",
            text,
        )
        // Decoding the produced text gives back a request equal to the one encoded.
        assertEquals(request(), json.decodeFromString(serializer, text))
    }

    @Test
    fun decodingAppliesDefaultsAndRejectsMissingRequiredFields() {
        // The body lacks stream and tools, which decode as true and null; the unknown extra key is
        // ignored.
        val minimal = json.decodeFromString(serializer, """{"model":"m","max_tokens":5,"messages":[],"extra":1}""")
        assertEquals(true, minimal.stream)
        assertEquals(null, minimal.tools)
        // Without messages the decode throws SerializationException, so that field has no default.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(serializer, """{"model":"m","max_tokens":5}""")
        }
    }
}
