package unnamed

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ModelEntry
import com.garveno.baic2.core.model.ToolCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatHistoryAndWizardTest {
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
        assertEquals(listOf("time?", "", "12:00", "thanks"), sent.map { it.content })
        assertEquals(listOf("c1"), sent[1].toolCalls.map { it.id })
    }

    @Test
    fun theWizardTakesAPickedModelWithItsTuning() {
        val store = ModelStore()
        DispatchTask3(store, ModelEntry("deep-1", temperature = 0.2, maxTokens = 8000, supportsReasoning = true), 1.toByte()).invoke()
        val state = store.state.value as AgentWizardUiState
        assertEquals(listOf<Any?>("deep-1", 0.2f, 8000, true), listOf(state.model, state.temperature, state.maxTokens, state.reasoning))
        assertTrue(store.userSelected)
        DispatchTask3(store, "other", 0.toByte()).invoke()
        assertEquals("other" to 8000, (store.state.value as AgentWizardUiState).let { it.model to it.maxTokens })
    }
}
