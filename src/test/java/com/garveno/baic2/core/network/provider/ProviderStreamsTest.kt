/*
 * Runs the OpenAI-compatible, Anthropic and Gemini streaming paths against an in-process LlmServer
 * and MockWebServer, and checks the StreamEvent sequences they emit. The cases cover text with
 * usage, tool calls answered in a second turn, a 429 mapped to a rate limit, thinking deltas with
 * signatures, and mid-stream errors. Other tests build reasoning-enabled request bodies without
 * sending them and load model lists. Each Case pairs a ProviderId and URL suffix with a function
 * opening the stream, so each test loops the same checks over all three providers.
 */
package com.garveno.baic2.core.network.provider

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.ProviderError
import com.garveno.baic2.core.model.ProviderId
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.model.ToolCall
import com.garveno.baic2.core.model.ToolSpec
import com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder
import com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder
import com.garveno.baic2.core.network.provider.openai.OpenAiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.LlmServer
import unnamed.JsonCodec

/**
 * The first commit's three stream paths (OpenAiChatStream, AnthropicStreamChat, GeminiStreamProducer
 * over the requests of DispatchTask case 2 and DispatchTask3 cases 6 and 24) against the stand-in
 * LLM server, and their HTTP error mapping.
 */
class ProviderStreamsTest {
    /**
     * A server per test instance; JUnit builds a new instance for each test, and stop closes it.
     */
    private val server = LlmServer().start()
    private val client = OkHttpClient()
    /**
     * ignoreUnknownKeys lets replies carry fields the DTOs do not declare; explicitNulls false
     * leaves null properties out of request bodies.
     */
    private val json = JsonCodec(Json { ignoreUnknownKeys = true; explicitNulls = false })
    /**
     * The one tool declared in every streamed request.
     */
    private val getTime = ToolSpec("get_time", "Current time", """{"type":"object","properties":{"tz":{"type":"string"}}}""")

    @After
    fun stop() = server.close()

    /** A provider, the ProviderId it serves and the base URL the user would give it. */
    private inner class Case(val id: ProviderId, val suffix: String, val stream: (ChatRequest) -> Flow<StreamEvent>)

    /**
     * Order matters: tests use cases[1] for Anthropic and cases[2] for Gemini, and the recorded
     * requests are destructured in this order.
     */
    private val cases = listOf(
        Case(ProviderId.OPENAI_COMPATIBLE, "/v1") { OpenAiProvider(client, json.json).streamChat(it) },
        Case(ProviderId.ANTHROPIC, "") { AnthropicRequestBuilder(client, json).stream(it) },
        Case(ProviderId.GEMINI, "/v1beta") { GeminiRequestBuilder(client, json).stream(it) },
    )

    /**
     * The suffix is the path prefix each API expects on the base URL; maxTokens is 256.
     */
    private fun request(case: Case, baseUrl: String, messages: List<ChatMessage>) = ChatRequest(
        ProviderConfig(case.id, baseUrl + case.suffix, "test-key", "stand-in", maxTokens = 256),
        messages,
        "Be brief.",
        listOf(getTime),
    )

    private fun user(text: String) = ChatMessage(conversationId = 1, role = ChatRole.USER, content = text)

    /**
     * Collects the whole flow on the calling thread, so a test sees every event through the last.
     */
    private fun run(case: Case, vararg messages: ChatMessage, baseUrl: String = server.baseUrl) =
        runBlocking { case.stream(request(case, baseUrl, messages.toList())).toList() }

    @Test
    fun eachProviderStreamsTheReplyAsTextDeltasWithUsageThenDone() {
        for (case in cases) {
            val events = run(case, user("hello there friend"))
            // The reply arrives as three deltas that join into the user's text; the case name
            // labels any failure.
            assertEquals(case.id.name, listOf("hello ", "there ", "friend"), events.filterIsInstance<StreamEvent.TextDelta>().map { it.text })
            val usage = events.filterIsInstance<StreamEvent.Usage>()
            // Input and output counts may come in separate Usage events, so each is looked for
            // across all of them.
            assertTrue(case.id.name, usage.any { (it.inputTokens ?: 0) > 0 } && usage.any { (it.outputTokens ?: 0) > 0 })
            assertTrue(case.id.name, events.none { it is StreamEvent.ToolCallsDone || it is StreamEvent.Failed })
            assertEquals(case.id.name, StreamEvent.Done, events.last())
        }
        // Each request went out in its API's shape, with the system prompt and the tool.
        val (openAi, anthropic, gemini) = server.requests
        assertTrue(openAi, openAi.startsWith("POST /v1/chat/completions ") && "{\"role\":\"system\",\"content\":\"Be brief.\"}" in openAi)
        assertTrue(anthropic, anthropic.startsWith("POST /v1/messages ") && "\"system\":\"Be brief.\"" in anthropic && "\"name\":\"get_time\"" in anthropic)
        // Gemini carries the model in the path and takes the system text as systemInstruction
        // parts.
        assertTrue(gemini, gemini.startsWith("POST /v1beta/models/stand-in:streamGenerateContent ") && "\"systemInstruction\":{\"parts\":[{\"text\":\"Be brief.\"}]}" in gemini)
    }

    @Test
    fun eachProviderCollectsAToolCallAndAnswersItsResult() {
        for (case in cases) {
            val ask = user("please call get_time {\"tz\":\"UTC\"}")
            val events = run(case, ask)
            // ToolCallsDone must be second to last, directly before Done.
            val calls = (events[events.size - 2] as StreamEvent.ToolCallsDone).calls
            val call = calls.single()
            assertEquals(case.id.name, "get_time" to "{\"tz\":\"UTC\"}", call.name to call.argumentsJson)
            assertEquals(case.id.name, StreamEvent.Done, events.last())

            // The call and its result go back in the history; the stand-in quotes the result.
            val history = arrayOf(
                ask,
                ChatMessage(conversationId = 1, role = ChatRole.ASSISTANT, content = "", toolCalls = listOf(ToolCall(call.id, call.name, call.argumentsJson))),
                ChatMessage(conversationId = 1, role = ChatRole.TOOL, content = "12:00 UTC", toolCallId = call.id, toolName = call.name),
            )
            // The second turn sends the question, an assistant turn carrying the call, and a TOOL
            // message whose toolCallId ties the result to that call.
            val reply = run(case, *history).filterIsInstance<StreamEvent.TextDelta>().joinToString("") { it.text }
            assertTrue("${case.id}: $reply", reply.startsWith("Tool result: ") && "12:00 UTC" in reply)
        }
    }

    @Test
    fun aRateLimitFailsTheStreamWithRetryAfter() {
        // MockWebServer answers each request with the next scripted reply; one 429 is enqueued per
        // provider.
        MockWebServer().use { limited ->
            limited.start()
            for (case in cases) {
                val body = """{"error":{"type":"rate_limit_error","message":"slow down"}}"""
                limited.enqueue(MockResponse.Builder().code(429).addHeader("Retry-After", "7").body(body).build())
                // The mock URL ends in a slash, which is trimmed so adding the suffix gives no
                // double slash.
                val events = run(case, user("hi"), baseUrl = limited.url("/").toString().trimEnd('/'))
                // Only Failed is expected, with no Done: the message comes from error.message, 429
                // is the status, and 7 is the Retry-After value.
                assertEquals(case.id.name, listOf(StreamEvent.Failed(ProviderError(ProviderError.Kind.RATE_LIMITED, "slow down", 429, 7))), events)
            }
        }
    }

    @Test
    fun reasoningShapesEachRequestAndOnlyTheLastAssistantTurnReplaysItsThinking() {
        // Both assistant turns carry thinking with a signature, but only the last one should be
        // replayed.
        val history = listOf(
            user("first"),
            ChatMessage(conversationId = 1, role = ChatRole.ASSISTANT, content = "a1", thinking = "old", thinkingSignature = "s1"),
            user("second"),
            ChatMessage(conversationId = 1, role = ChatRole.ASSISTANT, content = "a2", thinking = "new", thinkingSignature = "s2"),
            user("third"),
        )
        fun body(id: ProviderId, model: String, build: (ChatRequest) -> Request): String {
            val request = ChatRequest(ProviderConfig(id, "http://h", "k", model, maxTokens = 4096, reasoning = true), history)
            return Buffer().also { build(request).body!!.writeTo(it) }.readUtf8()
        }
        val openAi = body(ProviderId.OPENAI_COMPATIBLE, "deepseek-chat") { OpenAiProvider(client, json.json).open(it).request() }
        // With reasoning on, the OpenAI-compatible body names a different model from the
        // configured one and adds reasoning_effort high plus an enabled thinking object.
        assertTrue(openAi, openAi.startsWith("{\"model\":\"deepseek-flash\"") && "\"reasoning_effort\":\"high\",\"thinking\":{\"type\":\"enabled\"}" in openAi)
        val anthropic = body(ProviderId.ANTHROPIC, "claude") { AnthropicRequestBuilder(client, json).buildRequest(it) }
        // Anthropic gets a 2048-token thinking budget under maxTokens 4096 and no temperature.
        assertTrue(anthropic, "\"thinking\":{\"type\":\"enabled\",\"budget_tokens\":2048}" in anthropic && "temperature" !in anthropic)
        // Only the last assistant's thinking block, with signature s2, is replayed; "old" is
        // absent.
        assertTrue(anthropic, "{\"type\":\"thinking\",\"thinking\":\"new\",\"signature\":\"s2\"}" in anthropic && "\"old\"" !in anthropic)
        val gemini = body(ProviderId.GEMINI, "gemini") { GeminiRequestBuilder(client, json).buildRequest(it) }
        // Gemini sends the assistant turn as role model with text only, and asks for thoughts
        // through thinkingConfig.
        assertTrue(gemini, "{\"role\":\"model\",\"parts\":[{\"text\":\"a2\"}]}" in gemini && "\"thinkingConfig\":{\"includeThoughts\":true}" in gemini)
    }

    @Test
    fun thinkingAndStreamErrorsAreReported() {
        MockWebServer().use { web ->
            web.start()
            // Builds a server-sent-events body with one data line per event, each followed by a
            // blank line.
            fun sse(vararg data: String) = MockResponse.Builder().addHeader("Content-Type", "text/event-stream")
                .body(data.joinToString("") { "data: $it\n\n" }).build()
            // The Anthropic script sends thinking, a signature, then an error event; the text
            // delta after the error must not appear.
            web.enqueue(
                sse(
                    """{"type":"content_block_delta","index":0,"delta":{"type":"thinking_delta","thinking":"hmm"}}""",
                    """{"type":"content_block_delta","index":0,"delta":{"type":"signature_delta","signature":"sig"}}""",
                    """{"type":"error","error":{"type":"overloaded_error","message":"Overloaded"}}""",
                    """{"type":"content_block_delta","index":1,"delta":{"type":"text_delta","text":"never read"}}""",
                ),
            )
            // In the Gemini chunk, the part flagged thought becomes a ThinkingDelta and the other
            // part becomes a TextDelta. Its thoughtSignature is emitted after the text.
            web.enqueue(sse("""{"candidates":[{"content":{"role":"model","parts":[{"text":"plan","thought":true},{"text":"done","thoughtSignature":"gs"}]}}]}"""))
            val base = web.url("/").toString().trimEnd('/')
            // The overloaded error maps to SERVER with no status or retry, and Done still follows
            // the Failed event.
            assertEquals(
                listOf(
                    StreamEvent.ThinkingDelta("hmm"),
                    StreamEvent.ThinkingSignature("sig"),
                    StreamEvent.Failed(ProviderError(ProviderError.Kind.SERVER, "Overloaded")),
                    StreamEvent.Done,
                ),
                run(cases[1], user("hi"), baseUrl = base),
            )
            assertEquals(
                listOf(StreamEvent.ThinkingDelta("plan"), StreamEvent.TextDelta("done"), StreamEvent.ThinkingSignature("gs"), StreamEvent.Done),
                run(cases[2], user("hi"), baseUrl = base),
            )
        }
    }

    @Test
    fun anthropicAndGeminiModelListsLoadAndAWrongKeyFails() {
        val anthropic = AnthropicRequestBuilder(client, json)
        val gemini = GeminiRequestBuilder(client, json)
        fun config(id: ProviderId, suffix: String, key: String = "test-key") = ProviderConfig(id, server.baseUrl + suffix, key, "x")
        // Model lists use the same base URL and suffix as chat, and the names come back in the
        // server's order.
        assertEquals(listOf("stand-in-large", "stand-in-small"), runBlocking { anthropic.listModels(config(ProviderId.ANTHROPIC, "")) })
        assertEquals(listOf("gemini-stand-in", "gemini-stand-in-lite"), runBlocking { gemini.listModels(config(ProviderId.GEMINI, "/v1beta")) })
        // A wrong key makes listModels throw; runCatching captures the exception so its message
        // can be checked.
        val error = runCatching { runBlocking { anthropic.listModels(config(ProviderId.ANTHROPIC, "", key = "wrong")) } }.exceptionOrNull()
        assertEquals("invalid api key", error?.message)
    }
}

