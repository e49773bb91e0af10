/*
 * Checks that ChatHistoryUtils.normalize trims a history before it is sent. An assistant tool call
 * that no TOOL message answers is removed, and a TOOL message answering no known call is dropped.
 * An assistant message left with no calls and no text disappears.
 */
package unnamed

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ToolCall
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatHistoryTest {
    /**
     * The helper builds messages with empty content, no calls and no answered call id unless told
     * otherwise.
     */
    private fun message(role: ChatRole, content: String = "", calls: List<ToolCall> = emptyList(), answers: String? = null) =
        ChatMessage(conversationId = 1, role = role, content = content, toolCalls = calls, toolCallId = answers)

    @Test
    fun theHistorySentKeepsOnlyToolCallsWithTheirResults() {
        val answered = ToolCall("c1", "get_time", "{}")
        val unanswered = ToolCall("c2", "get_time", "{}")
        val history = listOf(
            message(ChatRole.USER, "time?"),
            message(ChatRole.ASSISTANT, calls = listOf(answered, unanswered)),
            message(ChatRole.TOOL, "12:00", answers = "c1"),
            message(ChatRole.TOOL, "stray", answers = "c9"),
            message(ChatRole.ASSISTANT, calls = listOf(ToolCall("c3", "x", "{}"))),
            message(ChatRole.USER, "thanks"),
        )
        val sent = ChatHistoryUtils.normalize(history)
        // Six messages go in and four come out. The stray "c9" result is dropped, and so is the
        // assistant message whose only call, c3, was never answered.
        assertEquals(listOf("time?", "", "12:00", "thanks"), sent.map { it.content })
        // The assistant message that remains keeps only the answered call, c1.
        assertEquals(listOf("c1"), sent[1].toolCalls.map { it.id })
    }
}
