/*
 * Streams one chat request to the Anthropic provider as server-sent events and turns them into
 * StreamEvent emissions on a flow collector. The invoke operator runs the HTTP call and emits
 * Failed for a non-success response. Otherwise it reads the body line by line through SseParser
 * and hands each complete event to the provider, together with a shared tool-call map. When the
 * stream ends it flushes any buffered event, emits the collected tool calls and then Done. Job
 * completion cancels the HTTP call, and cancellation is rethrown rather than reported as Failed.
 */
package unnamed

import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import okhttp3.Call
import java.io.IOException
import kotlin.coroutines.coroutineContext

internal class AnthropicStreamChat(
    private val provider: AnthropicRequestBuilder,
    private val request: ChatRequest,
) {
    suspend operator fun invoke(collector: FlowCollector<StreamEvent>) {
        val job = coroutineContext[Job]
        // Held in a var so the completion handler registered below sees the call once it is
        // assigned; before that the handler finds null and cancels nothing.
        var call: Call? = null
        // Cancels the in-flight call once the collecting job completes.
        val cancellationHandle = job?.invokeOnCompletion { call?.cancel() }

        try {
            val (startedCall, response) = executeCall(provider.httpClient) { provider.buildRequest(request) }
            call = startedCall
            val body = response.body
            if (!response.isSuccessful || body == null) {
                val errorBody = body?.let { runCatching { it.string() }.getOrNull() }
                // The error body is read best-effort, so a read failure gives empty text, and it
                // is cut to 2000 characters before message extraction.
                val errorText = (errorBody ?: "").take(2000)
                val code = response.code
                val error = httpError(response.header("Retry-After"), code, provider.extractErrorMessage(errorText))
                collector.emit(StreamEvent.Failed(error))
                return
            }

            val parser = SseParser()
            val toolCalls = mutableMapOf<Int, ToolCallBuilder>()

            body.source().use { source ->
                while (true) {
                    val line = try {
                        source.readUtf8Line()
                    } catch (e: IOException) {
                        // When the coroutine is no longer active, the read error comes from the
                        // cancelled call, so it becomes a cancellation instead of a Failed event.
                        if (!coroutineContext.isActive) throw CancellationException("cancelled")
                        collector.emit(StreamEvent.Failed(ioError(e)))
                        return
                    } ?: break
                    // Lines that do not complete an event yield null and are skipped.
                    val event = parser.feedLine(line) ?: continue
                    // A true result from handleEvent stops reading early, but the buffered-event
                    // flush below still runs.
                    if (provider.handleEvent(collector, event.data, toolCalls)) break
                }

                // Dispatch an event that is still buffered when the stream ends.
                val pending: SseEvent? = if (parser.hasData) {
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
                if (pending != null) {
                    provider.handleEvent(collector, pending.data, toolCalls)
                }
            }

            // Builders are built in the order their indices were first inserted, and ToolCallsDone
            // is emitted only when at least one exists.
            toolCalls.values
                .map { it.build() }
                .takeIf { it.isNotEmpty() }
                ?.let { collector.emit(StreamEvent.ToolCallsDone(it)) }

            collector.emit(StreamEvent.Done)
        } catch (e: CancellationException) {
            // Rethrown so the IOException branch below never turns cancellation into a Failed
            // event.
            throw e
        } catch (e: IOException) {
            if (!coroutineContext.isActive) throw CancellationException("cancelled")
            collector.emit(StreamEvent.Failed(ioError(e)))
        } finally {
            cancellationHandle?.dispose()
            // Also runs after normal completion and early returns, so the call is cancelled on
            // every exit path.
            call?.cancel()
        }
    }
}
