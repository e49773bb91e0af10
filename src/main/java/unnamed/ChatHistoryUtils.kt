package unnamed

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole

/**
 * The history as the providers send it. The APIs reject a tool result without the call it answers,
 * and a tool call without its result, so: a TOOL message stays only when an earlier assistant turn
 * made a call with its id (and it answers that call once); an assistant turn keeps only the calls
 * that a later TOOL message answers, and a turn left with no text, calls or thinking is dropped.
 */
object ChatHistoryUtils {
    @JvmStatic
    fun normalize(messages: List<ChatMessage>): List<ChatMessage> {
        val answered = messages.filter { it.role == ChatRole.TOOL }.mapNotNullTo(HashSet()) { it.toolCallId }
        val open = HashSet<String>()
        val result = ArrayList<ChatMessage>(messages.size)
        for (message in messages) {
            when (message.role) {
                ChatRole.ASSISTANT -> {
                    val calls = message.toolCalls.filter { it.id in answered }
                    open.clear()
                    calls.mapTo(open) { it.id }
                    if (message.content.isNotBlank() || calls.isNotEmpty() || !message.thinking.isNullOrBlank()) {
                        result += if (calls.size == message.toolCalls.size) message else message.copy(toolCalls = calls)
                    }
                }
                ChatRole.TOOL -> if (open.remove(message.toolCallId)) result += message
                else -> {
                    open.clear()
                    result += message
                }
            }
        }
        return result
    }

    /** The OpenAI path's name of [normalize]. */
    @JvmStatic
    fun sanitizeToolMessages(messages: List<ChatMessage>): List<ChatMessage> = normalize(messages)
}
