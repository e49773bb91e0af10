package unnamed

import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import okhttp3.Call

/**
 * Gemini streaming transport: runs the HTTP call, feeds every response line to the
 * [SseParser] and hands each event's data to [GeminiRequestBuilder.dispatch].
 *
 * A non-successful response (or one without a body) ends in a single `Failed`;
 * a transport error while reading ends in `Failed` as well. A stream that ends
 * normally emits `ToolCallsDone` (if any tool calls were collected) and then `Done`.
 */
class GeminiStreamProducer(
    private val provider: GeminiRequestBuilder,
    private val request: ChatRequest,
) {
    suspend fun produce(collector: FlowCollector<StreamEvent>) {
        // Set only after executeCall returns, so a cancel that arrives before then has no call to
        // reach through the completion handler.
        var call: Call? = null
        // Cancelling the coroutine cancels the in-flight HTTP call.
        val cancelHandle = currentCoroutineContext()[Job]?.invokeOnCompletion { call?.cancel() }
        try {
            val (httpCall, response) = executeCall(provider.httpClient) { provider.buildRequest(request) }
            call = httpCall
            val body = response.body
            if (!response.isSuccessful || body == null) {
                val errorText = body?.let { runCatching { it.string() }.getOrNull() }
                // Reading the error body may fail; the parsed message then comes from an empty
                // string, and it never sees more than 2000 characters.
                val message = (errorText ?: "").take(2000)
                val error = httpError(
                    response.header("Retry-After"),
                    response.code,
                    provider.parseErrorMessage(message),
                )
                collector.emit(StreamEvent.Failed(error))
                return
            }

            val parser = SseParser()
            val toolCalls = mutableListOf<ToolCall>()
            body.source().use { source ->
                while (true) {
                    val line = try {
                        source.readUtf8Line()
                    } catch (e: IOException) {
                        // Cancelling the call closes the socket, so a read error after
                        // cancellation is rethrown as cancellation, not reported as Failed.
                        if (!currentCoroutineContext().isActive) throw CancellationException("cancelled")
                        collector.emit(StreamEvent.Failed(ioError(e)))
                        return
                    }
                    // Null means the server closed the stream.
                    if (line == null) break
                    val event = parser.feedLine(line) ?: continue
                    // true means the provider saw the end of the response.
                    if (provider.dispatch(collector, event.data, toolCalls)) break
                }

                // Flush an event the stream left unterminated.
                val trailing: SseEvent? = if (parser.hasData) {
                    val buffer = parser.dataBuffer
                    val event = if (parser.hasData) {
                        SseEvent(buffer.toString(), parser.eventType, parser.lastEventId)
                    } else {
                        null
                    }
                    buffer.setLength(0)
                    parser.hasData = false
                    parser.eventType = null
                    parser.lastEventId = null
                    parser.dataSize = 0
                    event
                } else {
                    null
                }
                if (trailing != null) {
                    // Its end-of-response result is ignored because reading has already stopped.
                    provider.dispatch(collector, trailing.data, toolCalls)
                }
            }
            // Tool calls are reported once, after all data has been dispatched and before Done.
            if (toolCalls.isNotEmpty()) {
                collector.emit(StreamEvent.ToolCallsDone(toolCalls))
            }
            collector.emit(StreamEvent.Done)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            // Same rule as the read loop: an error caused by cancellation is not emitted.
            if (!currentCoroutineContext().isActive) throw CancellationException("cancelled")
            collector.emit(StreamEvent.Failed(ioError(e)))
        } finally {
            // Runs on every exit, including the early error return.
            cancelHandle?.dispose()
            call?.cancel()
        }
    }
}
