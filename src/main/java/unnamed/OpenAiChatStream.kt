package unnamed

import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.network.provider.openai.OpenAiProvider
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import okhttp3.Call

/**
 * One in-flight OpenAI-compatible streaming chat request. Executes the call, reads the
 * SSE stream line-by-line, dispatches every event to [OpenAiProvider.parseStreamChunk], and
 * cancels the call when the calling coroutine's job completes.
 */
internal class OpenAiChatStream(
    private val provider: OpenAiProvider,
    private val request: ChatRequest,
) {
    suspend operator fun invoke(scope: FlowCollector<StreamEvent>) {
        var activeCall: Call? = null
        val outer = currentCoroutineContext()
        val outerJob = outer[Job]
        val jobHandle = outerJob?.invokeOnCompletion { activeCall?.cancel() }
        try {
            val (call, response) = executeOn(provider.ioDispatcher) { provider.open(request) }
            activeCall = call
            val body = response.body
            if (!response.isSuccessful || body == null) {
                // HTTP error: report it with a truncated response body and any Retry-After hint.
                val errorBody = if (body != null) runCatching { body.string() }.getOrNull() else null
                // An unreadable error body becomes an empty message, and long bodies are cut to
                // 2000 characters.
                val text = (errorBody ?: "").take(2000)
                val code = response.code
                val retryAfter = response.header("Retry-After")
                scope.emit(StreamEvent.Failed(httpError(retryAfter, code, provider.errorMessage(text))))
                // Failure paths return without emitting Done.
                return
            }
            val parser = SseParser()
            val toolCalls = LinkedHashMap<Int, ToolCallBuilder>()
            val source = body.source()
            source.use {
                while (true) {
                    val line = try {
                        source.readUtf8Line()
                    } catch (e: IOException) {
                        // A read failure after cancellation is treated as cancellation.
                        if (!currentCoroutineContext().isActive) {
                            throw CancellationException("cancelled")
                        }
                        scope.emit(StreamEvent.Failed(ioError(e)))
                        return
                    }
                    if (line == null) break
                    // feedLine returns null until a blank line completes an event.
                    val eventData = parser.feedLine(line)?.data ?: continue
                    // A true result stops reading, but the buffered event and Done still follow.
                    if (provider.parseStreamChunk(scope, eventData, toolCalls)) break
                }
                // Dispatch an event still buffered when reading stopped.
                val pending = if (parser.hasData) {
                    val event = SseEvent(parser.dataBuffer.toString(), parser.eventType, parser.lastEventId)
                    parser.dataBuffer.setLength(0)
                    parser.hasData = false
                    parser.eventType = null
                    parser.lastEventId = null
                    parser.dataSize = 0
                    event
                } else {
                    null
                }
                if (pending != null) {
                    provider.parseStreamChunk(scope, pending.data, toolCalls)
                }
            }
            // LinkedHashMap keeps first-seen order, so tool calls are emitted in the order their
            // indexes first appeared.
            val calls = toolCalls.values.map { it.build() }
            if (calls.isNotEmpty()) {
                scope.emit(StreamEvent.ToolCallsDone(calls))
            }
            scope.emit(StreamEvent.Done)
        } catch (responseFailed: CancellationException) {
            // Cancellation propagates unchanged.
            throw responseFailed
        } catch (e: IOException) {
            // If this coroutine has itself been cancelled, treat the IOException as cancellation
            // rather than a legitimate failure, so CancellationException propagates correctly.
            if (!currentCoroutineContext().isActive) {
                throw CancellationException("cancelled")
            }
            scope.emit(StreamEvent.Failed(ioError(e)))
        } finally {
            // Disposing first keeps the handler from firing after this method returns; the call is
            // then cancelled on every exit, including a normal finish.
            jobHandle?.dispose()
            activeCall?.cancel()
        }
    }
}
