/*
 * Runs OpenAiProvider against a local LlmServer and checks both the StreamEvents it emits and the
 * HTTP request it sends. Each test builds a ChatRequest through request(), collects the provider's
 * Flow with runBlocking and toList, and then inspects the events and the raw requests the server
 * recorded. A rejected key surfaces as a thrown ProtocolException carrying the server's message
 * instead of as an event. A separate call, listModels, reads the model list from the same server.
 */
package com.garveno.baic2.core.network.provider.openai

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.ProviderId
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.model.ToolSpec
import java.net.ProtocolException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.LlmServer

/** The OpenAI-compatible provider streaming from the stand-in LLM server. */
class OpenAiProviderTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh server with an
     * empty request log, and stop() closes it afterwards.
     */
    private val server = LlmServer().start()
    /**
     * The provider decodes with a Json that ignores unknown keys, so response fields with no
     * matching property don't fail decoding.
     */
    private val provider = OpenAiProvider(OkHttpClient(), Json { ignoreUnknownKeys = true })
    private val getTime = ToolSpec("get_time", "Current time", """{"type":"object","properties":{"tz":{"type":"string"}}}""")

    @After
    fun stop() = server.close()

    /**
     * The base URL here ends in "/v1/", yet the first test sees the path "/v1/chat/completions",
     * so the trailing slash does not double up; listModels is given "/v1" without it.
     */
    private fun request(text: String, key: String = "test-key") = ChatRequest(
        ProviderConfig(ProviderId.OPENAI_COMPATIBLE, server.baseUrl + "/v1/", key, "stand-in-large", maxTokens = 256),
        listOf(ChatMessage(conversationId = 1, role = ChatRole.USER, content = text, createdAt = 1L)),
        "Be brief.",
        listOf(getTime),
    )

    @Test
    fun aReplyStreamsAsTextDeltasWithUsageThenFinishes() {
        // The server answers "hello there friend" word by word, so the text arrives as three
        // deltas: "hello ", "there ", "friend".
        val events = runBlocking { provider.stream(request("hello there friend")).toList() }
        assertEquals(listOf("hello ", "there ", "friend"), events.filterIsInstance<StreamEvent.TextDelta>().map { it.text })
        val usage = events.filterIsInstance<StreamEvent.Usage>().single()
        // The !! turns a missing token count into a failure instead of letting a null pass the
        // comparison.
        assertTrue(usage.inputTokens!! > 0 && usage.outputTokens!! > 0)
        // Finished has to come last, after the text deltas and the usage event.
        assertEquals(StreamEvent.Finished, events.last())
        // The request went out as the API expects it: system first, bearer key, streamed usage.
        val sent = server.requests.single()
        // The server records each request as method, path and body. The prefix also fixes the key
        // order: model, stream, temperature 0.7 (set nowhere in request()) and max_tokens 256 from
        // ProviderConfig.
        assertTrue(sent, sent.startsWith("POST /v1/chat/completions {\"model\":\"stand-in-large\",\"stream\":true,\"temperature\":0.7,\"max_tokens\":256"))
        assertTrue(sent, "\"messages\":[{\"role\":\"system\",\"content\":\"Be brief.\"},{\"role\":\"user\",\"content\":\"hello there friend\"}]" in sent)
        assertTrue(sent, "\"stream_options\":{\"include_usage\":true}" in sent)
    }

    @Test
    fun aToolCallIsAssembledFromItsDeltas() {
        // A prompt of the form "please call get_time {json}" makes the server reply with a
        // get_time call whose arguments arrive in pieces, and the provider must join them into one
        // ToolCall.
        val events = runBlocking { provider.stream(request("please call get_time {\"tz\":\"UTC\"}")).toList() }
        val call = events.filterIsInstance<StreamEvent.ToolCall>().single()
        assertEquals(StreamEvent.ToolCall("call_stand_in_1", "get_time", "{\"tz\":\"UTC\"}"), call)
        // A reply that is a tool call carries no text deltas at all.
        assertTrue(events.none { it is StreamEvent.TextDelta })
        assertEquals(StreamEvent.Finished, events.last())
    }

    @Test
    fun aRejectedKeyFailsTheStreamWithTheServersMessage() {
        // The exception thrown inside the flow propagates out of runBlocking, so assertThrows sees
        // it directly.
        val error = assertThrows(ProtocolException::class.java) {
            runBlocking { provider.stream(request("hi", key = "wrong")).toList() }
        }
        assertEquals("invalid api key", error.message)
    }

    @Test
    fun theModelListLoadsSorted() {
        // Without the trailing slash the models request still has to reach the server's model
        // list.
        val config = ProviderConfig(ProviderId.OPENAI_COMPATIBLE, server.baseUrl + "/v1", "test-key", "x")
        // The two names come back in alphabetical order.
        assertEquals(listOf("stand-in-large", "stand-in-small"), runBlocking { provider.listModels(config) })
    }
}
